package app.jvm;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Constructor;

/**
 * Compose 1.7 members that compose material 1.7.6 and animation-graphics 1.8.0 call, built
 * from Compose 1.6.0's own: build/compose17.py points those AARs' calls here.
 */
public final class Compose17 {

    private static MethodHandle boxMeasurePolicy;

    /** 1.7's remembered composable lambda: 1.6.0's composableLambda remembers and updates it. */
    public static ComposableLambda rememberComposableLambda(int key, boolean tracked, Object block, Composer composer, int changed) {
        return ComposableLambdaKt.composableLambda(composer, key, tracked, block);
    }

    /** Box's measure policy for an alignment: a new 1.6.0 BoxMeasurePolicy. */
    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        try {
            if (boxMeasurePolicy == null) {
                Constructor<?> constructor = Class.forName("androidx.compose.foundation.layout.BoxMeasurePolicy")
                        .getDeclaredConstructor(Alignment.class, boolean.class);
                constructor.setAccessible(true);
                boxMeasurePolicy = java.lang.invoke.MethodHandles.lookup().unreflectConstructor(constructor);
            }
            return (MeasurePolicy) boxMeasurePolicy.invoke(alignment, propagateMinConstraints);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** 1.7's groupless source marker of an inline call, as the group that 1.6.0's code opens there. */
    public static void sourceInformationMarkerStart(Composer composer, int key, String sourceInformation) {
        composer.startReplaceableGroup(key);
    }

    /** The end of that marker's group. */
    public static void sourceInformationMarkerEnd(Composer composer) {
        composer.endReplaceableGroup();
    }

    private Compose17() {
    }
}
