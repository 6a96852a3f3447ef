/*
 * Placement block for a one-child layout that places its Placeable at offset (0, 0) with zero
 * z-index; placeRelative mirrors x in right-to-left layouts.
 */
package register;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlaceAtOrigin extends Lambda implements Function1 {

   public final Placeable placeable;

   public PlaceAtOrigin(Placeable placeable) {
      super(1);
      this.placeable = placeable;
   }

   @Override
   public final Object invoke(Object cb) {
      Placeable.PlacementScope $this$layout = (Placeable.PlacementScope)cb;
      $this$layout.placeRelative(this.placeable, 0, 0, 0f);
      return Unit.INSTANCE;
   }
}
