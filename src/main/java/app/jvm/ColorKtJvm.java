package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.ColorKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorKtJvm {

    private static final MethodHandle TOARGB_8_81LLA = Jvm.find(androidx.compose.ui.graphics.ColorKt.class, "toArgb-8_81llA", int.class, long.class);

    public static int toArgb_8_81llA(long p0) {
        try {
            return (int) TOARGB_8_81LLA.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorKtJvm() {
    }
}
