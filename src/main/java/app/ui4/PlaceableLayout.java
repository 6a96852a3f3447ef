/*
 * Placement block for a layout: run with a Placeable.PlacementScope, it places the one captured
 * Placeable at offset zero with z-index zero.
 */
package app.ui4;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceableLayout extends Lambda implements Function1 {
    public final Placeable $placeable;

    public PlaceableLayout(Placeable placeable) {
        super(1);
        this.$placeable = placeable;
    }

    @Override
    public final Object invoke(Object object) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) object;
        // placeRelative mirrors x in right-to-left layouts, which makes no difference at x = 0.
        scope.placeRelative(this.$placeable, 0, 0, 0.0f);
        return Unit.INSTANCE;
    }
}
