/*
 * Draws the decorated content first, then a horizontal line across its full width near the bottom
 * edge. The stroke width is converted from dp to pixels using the scope's density. The line's
 * center is raised by half its thickness plus bottomInset, so its lower edge sits bottomInset
 * above the bottom.
 */
package app.ui4;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;
import app.jvm.DrawScopeJvm;
import app.jvm.LayoutNodeDrawScopeJvm;
import app.jvm.SizeJvm;
import app.jvm.DpJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DividerDrawLambda extends Lambda implements Function1 {
    public final Brush brush;
    public final float strokeWidth;
    public final float emptyWidth;
    public final float bottomInset;

    /**
     * f is the stroke width, f2 the width that means no line, and f3 the bottom inset, all in dp.
     */
    public DividerDrawLambda(float f, float f2, float f3, Brush brush) {
        super(1);
        this.strokeWidth = f;
        this.emptyWidth = f2;
        this.bottomInset = f3;
        this.brush = brush;
    }

    // Draws the content, then a line along the bottom edge unless the stroke width equals the empty width
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutNodeDrawScope; any other ContentDrawScope fails this cast.
        LayoutNodeDrawScope layoutNodeDrawScope = (LayoutNodeDrawScope) (ContentDrawScope) obj;
        // The content is drawn first so the line paints over it.
        layoutNodeDrawScope.drawContent();
        float empty = this.emptyWidth;
        float width = this.strokeWidth;
        if (!DpJvm.equals_impl0(width, empty)) {
            DrawScope canvasDrawScope = layoutNodeDrawScope;
            float strokePx = canvasDrawScope.getDensity() * width;
            long size = DrawScopeJvm.getSize_NH_jbRc(canvasDrawScope);
            // With density 2 and a 1 dp stroke, strokePx is 2. With a height of 100 px and a 0.5
            // dp (1 px) inset, lineY is 100 − 1 − 1 = 98, so the stroke covers 97 to 99.
            float lineY = SizeJvm.getHeight_impl(size) - (strokePx / 2) - LayoutNodeDrawScopeJvm.toPx_0680j_4(layoutNodeDrawScope, this.bottomInset);
            DrawScopeJvm.drawLine_1RTmtNc$default(layoutNodeDrawScope, this.brush, OffsetKt.Offset(0.0f, lineY), OffsetKt.Offset(SizeJvm.getWidth_impl(size), lineY), strokePx, 0, null, 0.0f, null, 0, 496, null);
        }
        return Unit.INSTANCE;
    }
}
