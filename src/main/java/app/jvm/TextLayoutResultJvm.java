/*
 * Reads a TextLayoutResult's size and maps a position to a text offset, both through virtual
 * handles resolved once at class initialization, with the receiver passed first.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.TextLayoutResult whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextLayoutResultJvm {

    private static final MethodHandle GETSIZE_YBYML2G = Jvm.findVirtual(androidx.compose.ui.text.TextLayoutResult.class, "getSize-YbymL2g", long.class);

    public static long getSize_YbymL2g(androidx.compose.ui.text.TextLayoutResult receiver) {
        try {
            return (long) GETSIZE_YBYML2G.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETOFFSETFORPOSITION_K_4LQ0M = Jvm.findVirtual(androidx.compose.ui.text.TextLayoutResult.class, "getOffsetForPosition-k-4lQ0M", int.class, long.class);

    /**
     * p0 is the position as a raw long, handed straight to the library; the method returns the int
     * offset the library computes.
     */
    public static int getOffsetForPosition_k_4lQ0M(androidx.compose.ui.text.TextLayoutResult receiver, long p0) {
        try {
            return (int) GETOFFSETFORPOSITION_K_4LQ0M.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextLayoutResultJvm() {
    }
}
