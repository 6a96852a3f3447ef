package app.ui4;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

/**
 * Draws an optional line followed by a rounded indicator, reading all geometry from shared
 * references at draw time.
 */
public final class ScrollDrawModifier extends b9.case_ implements a9.for_ {
    public final int count;
    public final float spacing;
    public final b9.com7 brushRef;
    public final b9.com4 widthRef;
    public final b9.com4 strokeWidthRef;
    public final Orientation orientation;
    public final b9.com4 lengthRef;
    public final float thickness;
    public final b9.com4 positionRef;
    public final b9.com4 heightRef;
    public final b9.com6 colorRef;
    public final a9.do_ alphaProvider;
    public final long cornerRadius;

    public ScrollDrawModifier(int i, float f, b9.com7 brushRef, b9.com4 widthRef, b9.com4 strokeWidthRef, Orientation orientation, b9.com4 lengthRef, float f2, b9.com4 positionRef, b9.com4 heightRef, b9.com6 colorRef, a9.do_ function0, long j) {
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
        scope.drawContent();
        int count = this.count;
        // Nothing is drawn unless count lies between 1 and Integer.MAX_VALUE - 1.
        if (1 <= count && count < Integer.MAX_VALUE) {
            float spacing = this.spacing;
            b9.com4 widthRef = this.widthRef;
            // The line spans the full width at y = spacing, and only when spacing is positive and
            // a brush is set.
            if (spacing > 0.0F) {
                Object brush = brushRef.a;
                if (brush != null) {
                    DrawScope.P(scope, (Brush) brush, OffsetKt.Offset(0.0F, spacing), OffsetKt.a(widthRef.a, spacing), strokeWidthRef.a, 0.0F, 496);
                }
            }
            float thickness = this.thickness;
            long size;
            long topLeft;
            // The indicator starts at position * spacing + spacing. For example, position 2 and
            // spacing 10 give an offset of 30. Horizontal sits on the bottom edge, vertical on the
            // right edge.
            if (orientation == Orientation.Horizontal) {
                size = SizeKt.a(lengthRef.a, thickness);
                topLeft = OffsetKt.a(positionRef.a * spacing + spacing, heightRef.a - thickness);
            } else {
                size = SizeKt.a(thickness, lengthRef.a);
                topLeft = OffsetKt.a(widthRef.a - thickness, positionRef.a * spacing + spacing);
            }
            long color = colorRef.a;
            // Alpha is read on every draw, so changes to it only need a redraw.
            float alpha = ((Number) alphaProvider.invoke()).floatValue();
            DrawScope.y(scope, color, topLeft, size, cornerRadius, alpha);
        }
        return p8.Byte.a;
    }
}
