/*
 * Exposes animateDpAsState to Java through a method handle found once, when the class loads; the
 * Dp target goes in as its raw float, and any throwable from the call is handed to Jvm.rethrow,
 * whose result is thrown.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.animation.core.AnimateAsStateKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class AnimateAsStateKtJvm {

    private static final MethodHandle ANIMATEDPASSTATE_AJPBEMI = Jvm.find(androidx.compose.animation.core.AnimateAsStateKt.class, "animateDpAsState-AjpBEmI", androidx.compose.runtime.State.class, float.class, androidx.compose.animation.core.AnimationSpec.class, java.lang.String.class, kotlin.jvm.functions.Function1.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static androidx.compose.runtime.State animateDpAsState_AjpBEmI(float p0, androidx.compose.animation.core.AnimationSpec p1, java.lang.String p2, kotlin.jvm.functions.Function1 p3, androidx.compose.runtime.Composer p4, int p5, int p6) {
        try {
            // The State cast fixes the call's return type, which invokeExact needs to match the
            // handle's type exactly, or the call fails with WrongMethodTypeException.
            return (androidx.compose.runtime.State) ANIMATEDPASSTATE_AJPBEMI.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private AnimateAsStateKtJvm() {
    }
}
