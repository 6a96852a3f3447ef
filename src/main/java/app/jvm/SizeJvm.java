/*
 * Reads the height and width of a Size held as its raw long by calling the static -impl methods
 * the value class carries; each handle is resolved once at class initialization and no Size object
 * is created on either path.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.geometry.Size whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class SizeJvm {

    private static final MethodHandle GETHEIGHT_IMPL = Jvm.find(androidx.compose.ui.geometry.Size.class, "getHeight-impl", float.class, long.class);

    public static float getHeight_impl(long p0) {
        try {
            return (float) GETHEIGHT_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Same lookup pattern as the height handle, differing only in the JVM name it resolves.
     */
    private static final MethodHandle GETWIDTH_IMPL = Jvm.find(androidx.compose.ui.geometry.Size.class, "getWidth-impl", float.class, long.class);

    public static float getWidth_impl(long p0) {
        try {
            return (float) GETWIDTH_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private SizeJvm() {
    }
}
