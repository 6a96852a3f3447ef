/*
 * A draw callback that paints the node's own content and then draws up to two overlays on top: an
 * optional divider line and a rounded bar whose offset along the main axis steps by spacing.
 * Widths, heights, length, position, brush and color come from Ref holders that are read on every
 * draw, so values written to those holders after construction show up on the next frame without a
 * new instance. Alpha is pulled from alphaProvider on each call in the same way.
 */
package app.ui4;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.jvm.DrawScopeJvm;

public final class ScrollDrawModifier extends Lambda implements Function1 {
    public final int count;
    public final float spacing;
    public final Ref.ObjectRef brushRef;
    public final Ref.FloatRef widthRef;
    public final Ref.FloatRef strokeWidthRef;
    public final Orientation orientation;
    public final Ref.FloatRef lengthRef;
    public final float thickness;
    public final Ref.FloatRef positionRef;
    public final Ref.FloatRef heightRef;
    public final Ref.LongRef colorRef;
    public final Function0 alphaProvider;
    public final long cornerRadius;

    public ScrollDrawModifier(int i, float f, Ref.ObjectRef brushRef, Ref.FloatRef widthRef, Ref.FloatRef strokeWidthRef, Orientation orientation, Ref.FloatRef lengthRef, float f2, Ref.FloatRef positionRef, Ref.FloatRef heightRef, Ref.LongRef colorRef, Function0 function0, long j) {
        super(1);
        this.count = i;
        this.spacing = f;
        this.brushRef = brushRef;
        this.widthRef = widthRef;
        this.strokeWidthRef = strokeWidthRef;
        this.orientation = orientation;
        this.lengthRef = lengthRef;
        this.thickness = f2;
        this.positionRef = positionRef;
        this.heightRef = heightRef;
        this.colorRef = colorRef;
        this.alphaProvider = function0;
        this.cornerRadius = j;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutNodeDrawScope scope = (LayoutNodeDrawScope) obj;
        // Content is drawn first, so both overlays appear above it.
        scope.drawContent();
        int count = this.count;
        // Overlays are drawn only for counts from 1 to Integer.MAX_VALUE - 1; a count of zero or
        // less leaves just the content.
        if (1 <= count && count < Integer.MAX_VALUE) {
            float spacing = this.spacing;
            Ref.FloatRef widthRef = this.widthRef;
            // The line needs a positive spacing and a brush that has been set. It runs from x 0 to
            // widthRef at height spacing, with strokeWidthRef as its stroke width.
            if (spacing > 0.0F) {
                Object brush = brushRef.element;
                if (brush != null) {
                    DrawScopeJvm.drawLine_1RTmtNc$default(scope, (Brush) brush, OffsetKt.Offset(0.0F, spacing), OffsetKt.Offset(widthRef.element, spacing), strokeWidthRef.element, 0, null, 0.0F, null, 0, 496, null);
                }
            }
            float thickness = this.thickness;
            long size;
            long topLeft;
            // Horizontal bars sit on the bottom edge and move along x, while vertical bars sit on
            // the right edge and move along y. In both cases the leading offset is position *
            // spacing + spacing; for example, position 2 with spacing 10 gives 30.
            if (orientation == Orientation.Horizontal) {
                size = SizeKt.Size(lengthRef.element, thickness);
                topLeft = OffsetKt.Offset(positionRef.element * spacing + spacing, heightRef.element - thickness);
            } else {
                size = SizeKt.Size(thickness, lengthRef.element);
                topLeft = OffsetKt.Offset(widthRef.element - thickness, positionRef.element * spacing + spacing);
            }
            long color = colorRef.element;
            float alpha = ((Number) alphaProvider.invoke()).floatValue();
            DrawScopeJvm.drawRoundRect_u_Aw5IA$default(scope, color, topLeft, size, cornerRadius, null, alpha, null, 0, 208, null);
        }
        return Unit.INSTANCE;
    }
}
