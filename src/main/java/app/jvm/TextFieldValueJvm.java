/*
 * Creates, copies and inspects TextFieldValue objects from Java. The constructor handle and the
 * copy handle both produce new instances, while the two getters read the selection as a raw long
 * and the composition as a TextRange object. All four handles are resolved once at class
 * initialization.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.input.TextFieldValue whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextFieldValueJvm {

    /**
     * The copy default form is static: p0 is the instance being copied, followed by the three new
     * values, the mask and the marker.
     */
    private static final MethodHandle COPY_3R_UNRQ_DEFAULT = Jvm.find(androidx.compose.ui.text.input.TextFieldValue.class, "copy-3r_uNRQ$default", androidx.compose.ui.text.input.TextFieldValue.class, androidx.compose.ui.text.input.TextFieldValue.class, java.lang.String.class, long.class, androidx.compose.ui.text.TextRange.class, int.class, java.lang.Object.class);

    /**
     * Mask bits count from p1: p4 = 1 requests the default for p1 but keeps p2 and p3, and p4 = 0
     * uses all three given values.
     */
    public static androidx.compose.ui.text.input.TextFieldValue copy_3r_uNRQ$default(androidx.compose.ui.text.input.TextFieldValue p0, java.lang.String p1, long p2, androidx.compose.ui.text.TextRange p3, int p4, java.lang.Object p5) {
        try {
            return (androidx.compose.ui.text.input.TextFieldValue) COPY_3R_UNRQ_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETCOMPOSITION_MZSXIRA = Jvm.findVirtual(androidx.compose.ui.text.input.TextFieldValue.class, "getComposition-MzsxiRA", androidx.compose.ui.text.TextRange.class);

    public static androidx.compose.ui.text.TextRange getComposition_MzsxiRA(androidx.compose.ui.text.input.TextFieldValue receiver) {
        try {
            // Unlike the selection below, the composition comes back as a TextRange object rather
            // than a raw long.
            return (androidx.compose.ui.text.TextRange) GETCOMPOSITION_MZSXIRA.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSELECTION_D9O1MEE = Jvm.findVirtual(androidx.compose.ui.text.input.TextFieldValue.class, "getSelection-d9O1mEE", long.class);

    public static long getSelection_d9O1mEE(androidx.compose.ui.text.input.TextFieldValue receiver) {
        try {
            return (long) GETSELECTION_D9O1MEE.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * The constructor takes the selection as a raw long and the composition as a TextRange object,
     * the same forms the two getters return.
     */
    private static final MethodHandle NEW_ = Jvm.findConstructor(androidx.compose.ui.text.input.TextFieldValue.class, java.lang.String.class, long.class, androidx.compose.ui.text.TextRange.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** The constructor, synthetic since Kotlin gives it inline-class parameters. */
    public static androidx.compose.ui.text.input.TextFieldValue new_(java.lang.String p0, long p1, androidx.compose.ui.text.TextRange p2) {
        try {
            // The null marker is cast so the call's exact type ends in DefaultConstructorMarker.
            return (androidx.compose.ui.text.input.TextFieldValue) NEW_.invokeExact(p0, p1, p2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextFieldValueJvm() {
    }
}
