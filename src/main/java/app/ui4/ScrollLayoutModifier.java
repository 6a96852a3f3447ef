package app.ui4;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import app.jvm.ConstraintsJvm;
import app.jvm.MeasurableJvm;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Measures the scrolled content of a ScrollbarModifier. It records the content's size and the
 * scrollbar thumb's length and position ratio in the refs that ScrollDrawModifier draws from: the
 * thumb is as long as the visible share of the content, at least minLength, and moves by ratio
 * pixels for each pixel scrolled, so that it spans the viewport from the first scroll value to
 * maxValue.
 */
public final class ScrollLayoutModifier extends Lambda implements Function3 {
    public final int maxValue;
    public final Orientation orientation;
    public final Ref.FloatRef widthRef;
    public final Ref.FloatRef heightRef;
    public final float minLength;
    public final Ref.FloatRef lengthRef;
    public final Ref.FloatRef positionRef;

    public ScrollLayoutModifier(int maxValue, Orientation orientation, Ref.FloatRef widthRef, Ref.FloatRef heightRef,
            float minLength, Ref.FloatRef lengthRef, Ref.FloatRef positionRef) {
        super(3);
        this.maxValue = maxValue;
        this.orientation = orientation;
        this.widthRef = widthRef;
        this.heightRef = heightRef;
        this.minLength = minLength;
        this.lengthRef = lengthRef;
        this.positionRef = positionRef;
    }

    @Override
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        MeasureScope scope = (MeasureScope) scopeArg;
        Placeable placeable = MeasurableJvm.measure_BRTryo0((Measurable) measurableArg,
                ConstraintsJvm.unbox_impl((Constraints) constraintsArg));
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        this.widthRef.element = width;
        this.heightRef.element = height;
        float content = this.orientation == Orientation.Horizontal ? width : height;
        float viewport = content - this.maxValue;
        float length = content > 0 ? Math.max(this.minLength, viewport * viewport / content) : 0f;
        this.lengthRef.element = Math.min(length, viewport);
        this.positionRef.element = this.maxValue > 0 ? (viewport - this.lengthRef.element) / this.maxValue : 0f;
        return scope.layout(width, height, MapsKt.emptyMap(), new PlaceableLayout(placeable));
    }
}
