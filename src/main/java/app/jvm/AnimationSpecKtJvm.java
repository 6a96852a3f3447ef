/*
 * Lets Java call the $default form of infiniteRepeatable, the one Kotlin callers use when they
 * leave arguments out; the handle is found once at class load, and each call goes straight to it.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.animation.core.AnimationSpecKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class AnimationSpecKtJvm {

    private static final MethodHandle INFINITEREPEATABLE_9IIC70O_DEFAULT = Jvm.find(androidx.compose.animation.core.AnimationSpecKt.class, "infiniteRepeatable-9IiC70o$default", androidx.compose.animation.core.InfiniteRepeatableSpec.class, androidx.compose.animation.core.DurationBasedAnimationSpec.class, androidx.compose.animation.core.RepeatMode.class, long.class, int.class, java.lang.Object.class);

    public static androidx.compose.animation.core.InfiniteRepeatableSpec infiniteRepeatable_9IiC70o$default(androidx.compose.animation.core.DurationBasedAnimationSpec p0, androidx.compose.animation.core.RepeatMode p1, long p2, int p3, java.lang.Object p4) {
        try {
            // The int is the default mask: each set bit has the callee use that parameter's
            // default rather than the value passed, and the final Object slot is the extra one
            // every $default method carries.
            return (androidx.compose.animation.core.InfiniteRepeatableSpec) INFINITEREPEATABLE_9IIC70O_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private AnimationSpecKtJvm() {
    }
}
