/*
 * Supplies TextAlign's seven named alignments to Java as raw int values. Each handle is a virtual
 * getter on TextAlign.Companion, bound to the companion instance when the class initializes, so
 * the public methods take no arguments and simply return the int. The values can go wherever a raw
 * TextAlign int is expected, or be boxed with TextAlignJvm.box_impl when an object is needed.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.style.TextAlign.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextAlignCompanionJvm {

    /**
     * bindTo fixes the receiver to the companion object, turning a one-argument virtual handle
     * into a zero-argument one, so invokeExact below passes nothing.
     */
    private static final MethodHandle GETCENTER_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getCenter-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getCenter_e0LSkKk() {
        try {
            // The int cast is part of the exact call type; without it the call would be typed as
            // returning Object and the method would not compile.
            return (int) GETCENTER_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Same pattern as the center getter; all seven getters share the suffix e0LSkKk and differ
     * only in the getter name.
     */
    private static final MethodHandle GETEND_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getEnd-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getEnd_e0LSkKk() {
        try {
            return (int) GETEND_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETJUSTIFY_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getJustify-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getJustify_e0LSkKk() {
        try {
            return (int) GETJUSTIFY_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETLEFT_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getLeft-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getLeft_e0LSkKk() {
        try {
            return (int) GETLEFT_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETRIGHT_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getRight-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getRight_e0LSkKk() {
        try {
            return (int) GETRIGHT_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSTART_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getStart-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    /**
     * Each call runs the companion's getter again; only the bound handle is kept, not the int it
     * returns.
     */
    public static int getStart_e0LSkKk() {
        try {
            return (int) GETSTART_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETUNSPECIFIED_E0LSKKK = Jvm.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class, "getUnspecified-e0LSkKk", int.class).bindTo(androidx.compose.ui.text.style.TextAlign.Companion);

    public static int getUnspecified_e0LSkKk() {
        try {
            return (int) GETUNSPECIFIED_E0LSKKK.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * No instances: every member is static.
     */
    private TextAlignCompanionJvm() {
    }
}
