/*
 * Measure policy that lays out one or two children in a box of the incoming maximum width and
 * height. A single child is measured with the incoming constraints and placed at the origin. With
 * two children, the first gets a fixed extent and the second is measured with what remains of the
 * maximum height, then placed at a y offset derived from the first's extent. isOverflowState
 * records whether the second child had to take the full height, and widthState sets a horizontal
 * offset shared by both children.
 */
package register;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;


import java.util.List;
import app.jvm.DensityJvm;
import kotlin.jvm.internal.Ref;
import app.jvm.ConstraintsJvm;
import app.jvm.ConstraintsKtJvm;
import app.jvm.MeasurableJvm;

public final class TwoItemMeasurePolicy extends MeasurePolicyAdapter {

   public final MutableState isOverflowState;
   public final Density density;
   public final MutableState widthState;
   public final float spacing;

   public TwoItemMeasurePolicy(Density density, float spacing, MutableState isOverflowState, MutableState widthState) {
      this.density = density;
      this.spacing = spacing;
      this.isOverflowState = isOverflowState;
      this.widthState = widthState;
   }

   @Override
   public final MeasureResult b(MeasureScope measureScope, List list, long spans) {
      int size = list.size();
      int maxWidth = ConstraintsJvm.getMaxWidth_impl(spans);
      int maxHeight = ConstraintsJvm.getMaxHeight_impl(spans);
      if (size == 1) {
         Measurable left = (Measurable) list.get(0);
         Placeable activeSubscription = MeasurableJvm.measure_BRTryo0(left, spans);
         return measureScope.layout(maxWidth, maxHeight, kotlin.collections.MapsKt.emptyMap(), new PlaceAtOrigin(activeSubscription));
      } else {
         // Any size other than 1 reads items 0 and 1, so this branch needs at least two children;
         // items past the second are not measured.
         Measurable right = (Measurable) list.get(1);
         int centerContentMinWidth = right.minIntrinsicWidth(maxWidth);
         Measurable left = (Measurable) list.get(0);
         int chipWidth = left.minIntrinsicWidth(maxWidth);
         // Example: maxHeight 100, second item's minimum 60, spacing 30 px and first item's
         // minimum 20 give max(min(40, 30), min(100, 20)) = 30.
         int delegateWidth = Math.max(Math.min(maxHeight - centerContentMinWidth, DensityJvm.roundToPx_0680j_4(this.density, this.spacing)), Math.min(maxHeight, chipWidth));
         long leftConstraints = ConstraintsJvm.copy_Zbe2FdA$default(spans, 0, 0, delegateWidth, delegateWidth, 3, null);
         Placeable activeSubscription2 = MeasurableJvm.measure_BRTryo0(left, leftConstraints);
         int avNavHeight = ConstraintsJvm.getMaxHeight_impl(spans);
         // This is the rest of the maximum height after the first item's extent, clamped into the
         // height bounds of spans. With the numbers above, 100 - 30 = 70, which is at least 60, so
         // the second item gets 70 at y 30.
         int buttonWidth = ConstraintsKtJvm.constrainHeight_K40F9xA(spans, avNavHeight - delegateWidth);
         Ref.IntRef viewTag = new Ref.IntRef();
         viewTag.element = delegateWidth;
         // centerContentMinWidth becomes the size the second item is measured with
         if (buttonWidth < centerContentMinWidth) {
            // The second item's y moves up by the shortfall. At 0 or less it is pinned to 0,
            // overflow is set and the item gets the full maxHeight; for example, a minimum of 120
            // with extent 50 and remainder 50 gives 50 - 70 = -20.
            viewTag.element = delegateWidth - (centerContentMinWidth - buttonWidth);
            if (viewTag.element <= 0) {
               viewTag.element = 0;
               StringBuilder currentTime = ComposeScreens.timeBuilder;
               this.isOverflowState.setValue(Boolean.valueOf(true));
               centerContentMinWidth = maxHeight;
            } else {
               StringBuilder currentTimeSeconds = ComposeScreens.timeBuilder;
               this.isOverflowState.setValue(Boolean.valueOf(false));
            }
         } else {
            StringBuilder currentTime = ComposeScreens.timeBuilder;
            this.isOverflowState.setValue(Boolean.valueOf(false));
            centerContentMinWidth = buttonWidth;
         }

         long rightConstraints = ConstraintsJvm.copy_Zbe2FdA$default(spans, 0, 0, centerContentMinWidth, centerContentMinWidth, 3, null);
         Placeable avPlayer = MeasurableJvm.measure_BRTryo0(right, rightConstraints);
         int closerPauseRequest = DensityJvm.roundToPx_0680j_4(this.density, ((Dp)this.widthState.getValue()).getValue());
         // When widthState converted to px exceeds maxWidth, both children shift by half the
         // difference, so 500 px against 300 gives 250 - 150 = 100; otherwise the offset is 0.
         int xOffset = closerPauseRequest > maxWidth ? (closerPauseRequest / 2 - maxWidth / 2) : 0;
         return measureScope.layout(maxWidth, maxHeight, kotlin.collections.MapsKt.emptyMap(), new PlaceTwoPlaceables(activeSubscription2, xOffset, avPlayer, viewTag));
      }
   }
}
