package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.SolidColor whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class SolidColorJvm {

    private static final MethodHandle NEW_ = Jvm.findConstructor(androidx.compose.ui.graphics.SolidColor.class, long.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** The constructor, synthetic since Kotlin gives it inline-class parameters. */
    public static androidx.compose.ui.graphics.SolidColor new_(long p0) {
        try {
            return (androidx.compose.ui.graphics.SolidColor) NEW_.invokeExact(p0, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private SolidColorJvm() {
    }
}
