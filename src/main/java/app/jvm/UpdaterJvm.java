package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.runtime.Updater whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class UpdaterJvm {

    private static final MethodHandle SET_IMPL = Jvm.find(androidx.compose.runtime.Updater.class, "set-impl", void.class, androidx.compose.runtime.Composer.class, java.lang.Object.class, kotlin.jvm.functions.Function2.class);

    public static void set_impl(androidx.compose.runtime.Composer p0, java.lang.Object p1, kotlin.jvm.functions.Function2 p2) {
        try {
            SET_IMPL.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private UpdaterJvm() {
    }
}
