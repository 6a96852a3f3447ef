/*
 * Reads four ImeAction constants from its Companion as raw ints. Each handle is bound to the one
 * Companion object when the class initializes, so its calls take no arguments and invokeExact()
 * matches a handle of type ()int. These ints are what KeyboardOptionsJvm.new_default takes for its
 * imeAction argument.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.input.ImeAction.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ImeActionCompanionJvm {

    /**
     * bindTo fixes the receiver: findVirtual's handle takes the Companion first, and the bound
     * handle drops that parameter.
     */
    private static final MethodHandle GETSEARCH_EUDUSUO = Jvm.findVirtual(androidx.compose.ui.text.input.ImeAction.Companion.class, "getSearch-eUduSuo", int.class).bindTo(androidx.compose.ui.text.input.ImeAction.Companion);

    public static int getSearch_eUduSuo() {
        try {
            return (int) GETSEARCH_EUDUSUO.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETDONE_EUDUSUO = Jvm.findVirtual(androidx.compose.ui.text.input.ImeAction.Companion.class, "getDone-eUduSuo", int.class).bindTo(androidx.compose.ui.text.input.ImeAction.Companion);

    public static int getDone_eUduSuo() {
        try {
            return (int) GETDONE_EUDUSUO.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETNEXT_EUDUSUO = Jvm.findVirtual(androidx.compose.ui.text.input.ImeAction.Companion.class, "getNext-eUduSuo", int.class).bindTo(androidx.compose.ui.text.input.ImeAction.Companion);

    public static int getNext_eUduSuo() {
        try {
            return (int) GETNEXT_EUDUSUO.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * As with the others, a cast to anything but int here would make invokeExact fail with
     * WrongMethodTypeException.
     */
    private static final MethodHandle GETDEFAULT_EUDUSUO = Jvm.findVirtual(androidx.compose.ui.text.input.ImeAction.Companion.class, "getDefault-eUduSuo", int.class).bindTo(androidx.compose.ui.text.input.ImeAction.Companion);

    public static int getDefault_eUduSuo() {
        try {
            return (int) GETDEFAULT_EUDUSUO.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ImeActionCompanionJvm() {
    }
}
