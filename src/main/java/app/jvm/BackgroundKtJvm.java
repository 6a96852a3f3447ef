/*
 * Lets Java apply Compose's background modifier, whose colour parameter is an inline class and so
 * compiles to a mangled name; the colour goes in as its packed long and the shape as an object.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.BackgroundKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class BackgroundKtJvm {

    private static final MethodHandle BACKGROUND_BW27NRU = Jvm.find(androidx.compose.foundation.BackgroundKt.class, "background-bw27NRU", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, long.class, androidx.compose.ui.graphics.Shape.class);

    public static androidx.compose.ui.Modifier background_bw27NRU(androidx.compose.ui.Modifier p0, long p1, androidx.compose.ui.graphics.Shape p2) {
        try {
            // The Modifier cast is what makes the call's return type match the handle's, as
            // invokeExact demands.
            return (androidx.compose.ui.Modifier) BACKGROUND_BW27NRU.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private BackgroundKtJvm() {
    }
}
