/*
 * Wraps a Composer in a SkippableUpdater object by calling that value class's static box-impl
 * method through a handle looked up once at class initialization.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.runtime.SkippableUpdater whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class SkippableUpdaterJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.runtime.SkippableUpdater.class, "box-impl", androidx.compose.runtime.SkippableUpdater.class, androidx.compose.runtime.Composer.class);

    public static androidx.compose.runtime.SkippableUpdater box_impl(androidx.compose.runtime.Composer p0) {
        try {
            // box-impl yields the object form of the value class, for code that needs a reference
            // of that type rather than the raw Composer.
            return (androidx.compose.runtime.SkippableUpdater) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private SkippableUpdaterJvm() {
    }
}
