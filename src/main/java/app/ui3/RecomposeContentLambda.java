/*
 * Restart lambda that re-runs CityDefaultSection with the seven values captured when the section
 * was first composed.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import kotlin.Unit;

public final class RecomposeContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final ComposableSizes item;
    public final AppTypography2 label;
    public final ColorScheme2 divider;
    public final AppShapes shape;
    public final int index;
    public final int changed;

    public RecomposeContentLambda(boolean z, ComposableSizes composableSizes, AppTypography2 appTypography2, ColorScheme2 colorScheme2, AppShapes appShapes, int i, int i2) {
        super(2);
        this.enabled = z;
        this.item = composableSizes;
        this.label = appTypography2;
        this.divider = colorScheme2;
        this.shape = appShapes;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The incoming mask is ignored and the first argument is cast to Composer. changed | 1
        // passes through updateChangedFlags, so a captured 0 becomes 1 before CityDefaultSection
        // is called again.
        CityScreenKt.CityDefaultSection(this.enabled, this.item, this.label, this.divider, this.shape, this.index, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
