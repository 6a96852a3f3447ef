/*
 * Reads the Touch and Keyboard input modes from InputMode's Companion as raw ints, through handles
 * bound to that Companion so each call takes no arguments. These ints are what
 * InputModeManagerImplJvm.setInputMode_iuPiT84 takes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.input.InputMode.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class InputModeCompanionJvm {

    private static final MethodHandle GETTOUCH_AOAMEAU = Jvm.findVirtual(androidx.compose.ui.input.InputMode.Companion.class, "getTouch-aOaMEAU", int.class).bindTo(androidx.compose.ui.input.InputMode.Companion);

    public static int getTouch_aOaMEAU() {
        try {
            return (int) GETTOUCH_AOAMEAU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * This handle is resolved when the class initializes, together with the other one, so if
     * either member is missing, neither getter can run.
     */
    private static final MethodHandle GETKEYBOARD_AOAMEAU = Jvm.findVirtual(androidx.compose.ui.input.InputMode.Companion.class, "getKeyboard-aOaMEAU", int.class).bindTo(androidx.compose.ui.input.InputMode.Companion);

    public static int getKeyboard_aOaMEAU() {
        try {
            return (int) GETKEYBOARD_AOAMEAU.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private InputModeCompanionJvm() {
    }
}
