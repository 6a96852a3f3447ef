/*
 * Placement block for a two-child layout that puts both children at the same x offset, the first
 * at the top and the second lower down.
 */
package register;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class PlaceTwoPlaceables extends Lambda implements Function1 {

   public final Placeable firstPlaceable;
   public final Ref.IntRef secondY;
   public final Placeable secondPlaceable;
   public final int firstX;

   public PlaceTwoPlaceables(Placeable firstPlaceable, int firstX, Placeable secondPlaceable, Ref.IntRef secondY) {
      super(1);
      this.firstPlaceable = firstPlaceable;
      this.firstX = firstX;
      this.secondPlaceable = secondPlaceable;
      this.secondY = secondY;
   }

   @Override
   public final Object invoke(Object activeGridGuid) {
      Placeable.PlacementScope $this$layout = (Placeable.PlacementScope)activeGridGuid;
      $this$layout.placeRelative(this.firstPlaceable, this.firstX, 0, 0f);
      // The y offset is read from the shared IntRef when placement runs, not when this object is
      // built, so a change to secondY made before placement moves the second child.
      $this$layout.placeRelative(this.secondPlaceable, this.firstX, this.secondY.element, 0f);
      return Unit.INSTANCE;
   }
}
