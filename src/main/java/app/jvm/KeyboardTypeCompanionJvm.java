/*
 * Reads the Text and Number keyboard types from KeyboardType's Companion as raw ints, the values
 * KeyboardOptionsJvm.new_default takes for keyboardType. The handles are bound to the Companion
 * when the class initializes, so each call takes no arguments.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.input.KeyboardType.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class KeyboardTypeCompanionJvm {

    private static final MethodHandle GETTEXT_PJHM6EE = Jvm.findVirtual(androidx.compose.ui.text.input.KeyboardType.Companion.class, "getText-PjHm6EE", int.class).bindTo(androidx.compose.ui.text.input.KeyboardType.Companion);

    public static int getText_PjHm6EE() {
        try {
            return (int) GETTEXT_PJHM6EE.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * The cast to int keeps the call's type equal to the bound handle's ()int, as invokeExact
     * needs.
     */
    private static final MethodHandle GETNUMBER_PJHM6EE = Jvm.findVirtual(androidx.compose.ui.text.input.KeyboardType.Companion.class, "getNumber-PjHm6EE", int.class).bindTo(androidx.compose.ui.text.input.KeyboardType.Companion);

    public static int getNumber_PjHm6EE() {
        try {
            return (int) GETNUMBER_PJHM6EE.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private KeyboardTypeCompanionJvm() {
    }
}
