package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.unit.TextUnitKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextUnitKtJvm {

    private static final MethodHandle CHECKARITHMETIC_NB67DXO = Jvm.find(androidx.compose.ui.unit.TextUnitKt.class, "checkArithmetic-NB67dxo", void.class, long.class, long.class);

    public static void checkArithmetic_NB67dxo(long p0, long p1) {
        try {
            CHECKARITHMETIC_NB67DXO.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextUnitKtJvm() {
    }
}
