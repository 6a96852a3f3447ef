/*
 * Draws a line and a rounded rectangle on a DrawScope and reads its size. The two draw members are
 * Kotlin default-argument bridges: static handles whose first parameter is the DrawScope, ending
 * in a default mask and a marker object passed as null. getSize is virtual, so the receiver's own
 * implementation answers. Sizes, offsets, corner radii and colors travel as raw longs.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.graphics.drawscope.DrawScope whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class DrawScopeJvm {

    /**
     * p10, the last int before the marker p11, is the mask. With 0, every argument is used as
     * passed, and each set bit swaps that argument for its default.
     */
    private static final MethodHandle DRAWLINE_1RTMTNC_DEFAULT = Jvm.find(androidx.compose.ui.graphics.drawscope.DrawScope.class, "drawLine-1RTmtNc$default", void.class, androidx.compose.ui.graphics.drawscope.DrawScope.class, androidx.compose.ui.graphics.Brush.class, long.class, long.class, float.class, int.class, androidx.compose.ui.graphics.PathEffect.class, float.class, androidx.compose.ui.graphics.ColorFilter.class, int.class, int.class, java.lang.Object.class);

    public static void drawLine_1RTmtNc$default(androidx.compose.ui.graphics.drawscope.DrawScope p0, androidx.compose.ui.graphics.Brush p1, long p2, long p3, float p4, int p5, androidx.compose.ui.graphics.PathEffect p6, float p7, androidx.compose.ui.graphics.ColorFilter p8, int p9, int p10, java.lang.Object p11) {
        try {
            DRAWLINE_1RTMTNC_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSIZE_NH_JBRC = Jvm.findVirtual(androidx.compose.ui.graphics.drawscope.DrawScope.class, "getSize-NH-jbRc", long.class);

    public static long getSize_NH_jbRc(androidx.compose.ui.graphics.drawscope.DrawScope receiver) {
        try {
            return (long) GETSIZE_NH_JBRC.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Here p9 is the mask and p10 the marker. The four longs are raw packed values, so
     * CornerRadiusJvm.unbox_impl gives the form that the corner-radius slot takes.
     */
    private static final MethodHandle DRAWROUNDRECT_U_AW5IA_DEFAULT = Jvm.find(androidx.compose.ui.graphics.drawscope.DrawScope.class, "drawRoundRect-u-Aw5IA$default", void.class, androidx.compose.ui.graphics.drawscope.DrawScope.class, long.class, long.class, long.class, long.class, androidx.compose.ui.graphics.drawscope.DrawStyle.class, float.class, androidx.compose.ui.graphics.ColorFilter.class, int.class, int.class, java.lang.Object.class);

    public static void drawRoundRect_u_Aw5IA$default(androidx.compose.ui.graphics.drawscope.DrawScope p0, long p1, long p2, long p3, long p4, androidx.compose.ui.graphics.drawscope.DrawStyle p5, float p6, androidx.compose.ui.graphics.ColorFilter p7, int p8, int p9, java.lang.Object p10) {
        try {
            DRAWROUNDRECT_U_AW5IA_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private DrawScopeJvm() {
    }
}
