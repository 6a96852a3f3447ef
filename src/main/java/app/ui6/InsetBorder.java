/*
 * Draws the node's content, then draws a horizontal line near its bottom edge with the border's
 * brush, but only when the stroke width is not zero. The four floats are Dp values, converted to
 * pixels with the draw scope's density.
 */
package app.ui6;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.jvm.DrawScopeJvm;
import app.jvm.SizeJvm;
import app.jvm.DpJvm;

public final class InsetBorder extends Lambda implements Function1 {
    public final float insetStart;
    public final float insetTop;
    public final float insetEnd;
    public final float insetBottom;
    public final BorderStroke border;

    public InsetBorder(float f, float f2, float f3, float f4, BorderStroke borderStroke) {
        super(1);
        this.insetStart = f;
        this.insetTop = f2;
        this.insetEnd = f3;
        this.insetBottom = f4;
        this.border = borderStroke;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutNodeDrawScope contentDrawScope = (LayoutNodeDrawScope) (ContentDrawScope) obj;
        // The content is drawn first, so the line appears on top of it.
        contentDrawScope.drawContent();
        Dp.Companion.getClass();
        // insetStart is used both as the stroke width and as a vertical offset. insetTop is the
        // bottom offset, insetEnd the left x, and insetBottom the right inset.
        if (!DpJvm.equals_impl0(this.insetStart, 0.0f)) {
            DrawScope drawscopeA = contentDrawScope;
            long jD = DrawScopeJvm.getSize_NH_jbRc(drawscopeA);
            float density = drawscopeA.getDensity();
            float f = this.insetStart * density;
            float f2 = this.insetTop * density;
            float f3 = this.insetEnd * density;
            float f4 = this.insetBottom * density;
            // For a 200 by 100 px node at density 2, with width 1, bottom 4, start 8 and end 8 dp,
            // the values become 2, 8, 16 and 16 px. y is 100 - 2 - 8 = 90, and the line runs from
            // (16, 90) to (184, 90) with a 2 px stroke.
            float fB = (SizeJvm.getHeight_impl(jD) - f) - f2;
            DrawScopeJvm.drawLine_1RTmtNc$default(contentDrawScope, this.border.getBrush(), OffsetKt.Offset(f3, fB), OffsetKt.Offset(SizeJvm.getWidth_impl(jD) - f4, fB), f, 0, null, 0.0f, null, 0, 496, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
