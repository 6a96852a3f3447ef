/*
 * Moves TextRange between its packed long form and its object form, and reads a range's length
 * straight from the packed long without boxing. Each handle is resolved once, at class
 * initialization.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.TextRange whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextRangeJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.text.TextRange.class, "box-impl", androidx.compose.ui.text.TextRange.class, long.class);

    public static androidx.compose.ui.text.TextRange box_impl(long p0) {
        try {
            return (androidx.compose.ui.text.TextRange) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * A virtual handle takes the TextRange receiver as its first argument, so unbox_impl takes the
     * object and returns the long that box_impl takes.
     */
    private static final MethodHandle UNBOX_IMPL = Jvm.findVirtual(androidx.compose.ui.text.TextRange.class, "unbox-impl", long.class);

    public static long unbox_impl(androidx.compose.ui.text.TextRange receiver) {
        try {
            return (long) UNBOX_IMPL.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Static, so the length is computed from the raw long alone, and no TextRange object is
     * needed.
     */
    private static final MethodHandle GETLENGTH_IMPL = Jvm.find(androidx.compose.ui.text.TextRange.class, "getLength-impl", int.class, long.class);

    public static int getLength_impl(long p0) {
        try {
            return (int) GETLENGTH_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextRangeJvm() {
    }
}
