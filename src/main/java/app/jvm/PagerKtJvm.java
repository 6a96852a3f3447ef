/*
 * Lets Java emit the mangled HorizontalPager composable through one static wrapper. The wrapper
 * passes all seventeen arguments, in order, to a method handle resolved once when the class
 * initializes. Anything the pager throws goes through Jvm.rethrow.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.pager.PagerKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class PagerKtJvm {

    private static final MethodHandle HORIZONTALPAGER_XYAAH8O = Jvm.find(androidx.compose.foundation.pager.PagerKt.class, "HorizontalPager-xYaah8o", void.class, androidx.compose.foundation.pager.PagerState.class, androidx.compose.ui.Modifier.class, androidx.compose.foundation.layout.PaddingValues.class, androidx.compose.foundation.pager.PageSize.class, int.class, float.class, androidx.compose.ui.Alignment.Vertical.class, androidx.compose.foundation.gestures.snapping.SnapFlingBehavior.class, boolean.class, boolean.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.input.nestedscroll.NestedScrollConnection.class, kotlin.jvm.functions.Function4.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    /**
     * The single float is an unboxed Dp. p10 and p12 are Kotlin function objects, and p13 is the
     * Composer of the current composition. p14 to p16 are the int flags that the Compose compiler
     * adds. The parameter list must match the target's JVM signature exactly, because invokeExact
     * accepts no conversions.
     */
    public static void HorizontalPager_xYaah8o(androidx.compose.foundation.pager.PagerState p0, androidx.compose.ui.Modifier p1, androidx.compose.foundation.layout.PaddingValues p2, androidx.compose.foundation.pager.PageSize p3, int p4, float p5, androidx.compose.ui.Alignment.Vertical p6, androidx.compose.foundation.gestures.snapping.SnapFlingBehavior p7, boolean p8, boolean p9, kotlin.jvm.functions.Function1 p10, androidx.compose.ui.input.nestedscroll.NestedScrollConnection p11, kotlin.jvm.functions.Function4 p12, androidx.compose.runtime.Composer p13, int p14, int p15, int p16) {
        try {
            HORIZONTALPAGER_XYAAH8O.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private PagerKtJvm() {
    }
}
