package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.StrokeJoin.Companion whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class StrokeJoinCompanionJvm {

    private static final MethodHandle GETROUND_LXFBMK8 = Jvm.findVirtual(androidx.compose.ui.graphics.StrokeJoin.Companion.class, "getRound-LxFBmk8", int.class).bindTo(androidx.compose.ui.graphics.StrokeJoin.Companion);

    public static int getRound_LxFBmk8() {
        try {
            return (int) GETROUND_LXFBMK8.invokeExact();
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private StrokeJoinCompanionJvm() {
    }
}
