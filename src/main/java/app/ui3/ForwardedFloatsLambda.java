/*
 * Restart lambda that re-invokes CitySpacer with the width, height, radius and changed mask
 * captured from the first call.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ForwardedFloatsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final float width;
    public final float height;
    public final float radius;
    public final int changed;

    public ForwardedFloatsLambda(float f, float f2, float f3, int i) {
        super(2);
        this.width = f;
        this.height = f2;
        this.radius = f3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The incoming int is ignored. changed | 1 sets the lowest bit before updateChangedFlags,
        // so a captured 6 becomes 7.
        CityScreenKt.CitySpacer(this.width, this.height, this.radius, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
