/*
 * Chains a graphics layer onto a Modifier through graphicsLayer's default-argument bridge. Java
 * can set only some of its many arguments and leave the rest to the mask. The returned Modifier
 * carries the layer.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.GraphicsLayerModifierKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class GraphicsLayerModifierKtJvm {

    /**
     * p18, the last int before the marker p19, is the mask. Each set bit makes the bridge ignore
     * that argument and use its default, so those slots may hold any value of their type, such as
     * 0f or null.
     */
    private static final MethodHandle GRAPHICSLAYER_AP8CVGQ_DEFAULT = Jvm.find(androidx.compose.ui.graphics.GraphicsLayerModifierKt.class, "graphicsLayer-Ap8cVGQ$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, long.class, androidx.compose.ui.graphics.Shape.class, boolean.class, androidx.compose.ui.graphics.RenderEffect.class, long.class, long.class, int.class, int.class, java.lang.Object.class);

    public static androidx.compose.ui.Modifier graphicsLayer_Ap8cVGQ$default(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, float p10, long p11, androidx.compose.ui.graphics.Shape p12, boolean p13, androidx.compose.ui.graphics.RenderEffect p14, long p15, long p16, int p17, int p18, java.lang.Object p19) {
        try {
            return (androidx.compose.ui.Modifier) GRAPHICSLAYER_AP8CVGQ_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private GraphicsLayerModifierKtJvm() {
    }
}
