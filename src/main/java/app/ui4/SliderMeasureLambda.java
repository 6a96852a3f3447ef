/*
 * Measures a slider's child once and, for a stepped slider, writes track geometry into shared
 * FloatRef holders before laying the child out at its measured size. The caller owns the holders,
 * so code that reads mainAxisSize, crossAxisSize, halfThumb and stepSize sees values from the
 * latest measure pass.
 */
package app.ui4;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.FloatRef;
import app.jvm.ConstraintsJvm;
import app.jvm.MeasurableJvm;

public final class SliderMeasureLambda extends Lambda implements Function3 {
    public final int steps;
    public final Orientation orientation;
    public final FloatRef mainAxisSize;
    public final FloatRef crossAxisSize;
    public final float threshold;
    public final FloatRef halfThumb;
    public final FloatRef stepSize;

    public SliderMeasureLambda(int steps, Orientation orientation, FloatRef mainAxisSize, FloatRef crossAxisSize, float threshold, FloatRef halfThumb, FloatRef stepSize) {
        super(3);
        this.steps = steps;
        this.orientation = orientation;
        this.mainAxisSize = mainAxisSize;
        this.crossAxisSize = crossAxisSize;
        this.threshold = threshold;
        this.halfThumb = halfThumb;
        this.stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object scopeObj, Object measurableObj, Object constraintsObj) {
        float trackSize;
        float measuredSize;
        MeasureScope measureScope = (MeasureScope) scopeObj;
        Measurable measurable = (Measurable) measurableObj;
        long constraints = ConstraintsJvm.unbox_impl(((Constraints) constraintsObj));
        Placeable placeable = MeasurableJvm.measure_BRTryo0(measurable, constraints);
        int width = placeable.getWidth();
        int height = placeable.getHeight();

        // Geometry is written only for 1 through Integer.MAX_VALUE - 1 steps; otherwise the
        // holders keep their previous values.
        if (1 <= steps && steps < Integer.MAX_VALUE) {
            FloatRef mainRef = mainAxisSize;
            FloatRef crossRef = crossAxisSize;
            // trackSize is the smaller max constraint in both orientations. Horizontal stores it
            // as the main axis and the child's height as cross; vertical stores the child's width
            // as main and trackSize as cross.
            if (orientation == Orientation.Horizontal) {
                measuredSize = width;
                trackSize = Math.min(ConstraintsJvm.getMaxWidth_impl(constraints), ConstraintsJvm.getMaxHeight_impl(constraints));
                mainRef.element = trackSize;
                crossRef.element = height;
            } else {
                measuredSize = height;
                mainRef.element = width;
                trackSize = Math.min(ConstraintsJvm.getMaxWidth_impl(constraints), ConstraintsJvm.getMaxHeight_impl(constraints));
                crossRef.element = trackSize;
            }
            float ratio = trackSize / measuredSize;
            float two = 2;
            // Example with trackSize 48, width 300, threshold 10 and 2 steps: 48 > 20, so the
            // ratio is 0.16, thumb = max(7.68, 10) = 10 and stepSize = (48-10)/2 = 19. A track no
            // longer than twice the threshold gets half its length.
            float thumb = trackSize <= threshold * two ? trackSize / two : Math.max(ratio * trackSize, threshold);
            halfThumb.element = thumb;
            stepSize.element = (trackSize - thumb) / steps;
        }
        // The layout takes the child's own size, reports no alignment lines and delegates
        // placement to PlaceableLayout.
        return measureScope.layout(width, height, MapsKt.emptyMap(), new PlaceableLayout(placeable));
    }
}
