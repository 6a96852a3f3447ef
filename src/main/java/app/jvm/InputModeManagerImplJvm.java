package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.input.InputModeManagerImpl whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class InputModeManagerImplJvm {

    private static final MethodHandle SETINPUTMODE_IUPIT84 = Jvm.findVirtual(androidx.compose.ui.input.InputModeManagerImpl.class, "setInputMode-iuPiT84", void.class, int.class);

    public static void setInputMode_iuPiT84(androidx.compose.ui.input.InputModeManagerImpl receiver, int p0) {
        try {
            SETINPUTMODE_IUPIT84.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private InputModeManagerImplJvm() {
    }
}
