/*
 * Reads the Words and Sentences capitalization modes from KeyboardCapitalization's Companion as
 * raw ints, the values KeyboardOptionsJvm.new_default takes as its first argument. Each handle is
 * bound to the Companion, so the calls take no arguments.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.input.KeyboardCapitalization.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class KeyboardCapitalizationCompanionJvm {

    private static final MethodHandle GETWORDS_IUNYP9K = Jvm.findVirtual(androidx.compose.ui.text.input.KeyboardCapitalization.Companion.class, "getWords-IUNYP9k", int.class).bindTo(androidx.compose.ui.text.input.KeyboardCapitalization.Companion);

    public static int getWords_IUNYP9k() {
        try {
            return (int) GETWORDS_IUNYP9K.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * A failed lookup of either member fails this class's initialization, so both getters stand or
     * fall together.
     */
    private static final MethodHandle GETSENTENCES_IUNYP9K = Jvm.findVirtual(androidx.compose.ui.text.input.KeyboardCapitalization.Companion.class, "getSentences-IUNYP9k", int.class).bindTo(androidx.compose.ui.text.input.KeyboardCapitalization.Companion);

    public static int getSentences_IUNYP9k() {
        try {
            return (int) GETSENTENCES_IUNYP9K.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private KeyboardCapitalizationCompanionJvm() {
    }
}
