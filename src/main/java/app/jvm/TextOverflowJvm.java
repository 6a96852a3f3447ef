/*
 * Static Java entry points to TextOverflow's value-class helpers, each backed by a MethodHandle
 * looked up once when the class initializes. box_impl and unbox_impl convert between a raw int and
 * a TextOverflow object, and the other two work on raw ints.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.style.TextOverflow whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextOverflowJvm {

    /**
     * invokeExact needs the argument types and the cast type at the call to match this handle's
     * type exactly, so the (boolean) cast and the int arguments must stay in step with the types
     * given to Jvm.find.
     */
    private static final MethodHandle EQUALS_IMPL0 = Jvm.find(androidx.compose.ui.text.style.TextOverflow.class, "equals-impl0", boolean.class, int.class, int.class);

    public static boolean equals_impl0(int p0, int p1) {
        try {
            return (boolean) EQUALS_IMPL0.invokeExact(p0, p1);
        } catch (Throwable t) {
            // Every failure, checked or not, is caught here and passed to Jvm.rethrow, and what
            // that returns is thrown.
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle TOSTRING_IMPL = Jvm.find(androidx.compose.ui.text.style.TextOverflow.class, "toString-impl", java.lang.String.class, int.class);

    public static java.lang.String toString_impl(int p0) {
        try {
            return (java.lang.String) TOSTRING_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.text.style.TextOverflow.class, "unbox-impl", int.class);

    public static int unbox_impl(androidx.compose.ui.text.style.TextOverflow receiver) {
        try {
            return (int) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.text.style.TextOverflow.class, "box-impl", androidx.compose.ui.text.style.TextOverflow.class, int.class);

    public static androidx.compose.ui.text.style.TextOverflow box_impl(int p0) {
        try {
            return (androidx.compose.ui.text.style.TextOverflow) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextOverflowJvm() {
    }
}
