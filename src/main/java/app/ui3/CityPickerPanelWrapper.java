/*
 * Holds the arguments of a CityScreenKt.CityErrorMessage call and repeats that call each time it
 * is invoked with a Composer, ignoring the second argument and returning Unit. The visibility
 * flag, theme objects and dismiss callback are fixed at construction, so new values need a new
 * instance.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityPickerPanelWrapper extends Lambda implements Function2 {
    public final boolean visible;
    public final AppTypography2 typography;
    public final ColorScheme2 colors;
    public final AppShapes shape;
    public final ComposableSizes dimens;
    public final Function0 onDismiss;
    public final int changedFlags;

    public CityPickerPanelWrapper(boolean z, AppTypography2 appTypography2, ColorScheme2 colorScheme2, AppShapes appShapes, ComposableSizes composableSizes, Function0 function0, int i) {
        super(2);
        this.visible = z;
        this.typography = appTypography2;
        this.colors = colorScheme2;
        this.shape = appShapes;
        this.dimens = composableSizes;
        this.onDismiss = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = visible;
        AppTypography2 appTypography2 = typography;
        ColorScheme2 colorScheme2 = colors;
        AppShapes appShapes = shape;
        ComposableSizes composableSizes = dimens;
        Function0 function0 = onDismiss;
        // The stored flags get bit 0 set, pass through updateChangedFlags, and are supplied as
        // CityErrorMessage's only flags word.
        CityScreenKt.CityErrorMessage(z, appTypography2, colorScheme2, appShapes, composableSizes, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
