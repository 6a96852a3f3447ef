/*
 * Captures every argument of a CityScreenKt.CityContainer call and replays that call when invoked
 * with a Composer, so the composable can run again later with identical inputs. The second invoke
 * argument is ignored and the result is always Unit. Arguments reach CityContainer in the same
 * order the constructor takes them.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityListContentWrapper extends Lambda implements Function2 {
    public final ColorScheme2 colors;
    public final AppShapes shape;
    public final ComposableSizes dimens;
    public final AppTypography2 typography;
    public final StableArray cityList;
    public final boolean isSelected;
    public final Function1 countryNameFormatter;
    /**
     * selectedCode and cityCount are passed through untouched; this class neither reads nor
     * validates them.
     */
    public final int selectedCode;
    public final int cityCount;
    public final Function1 itemFormatter;
    public final boolean showHeader;
    /**
     * Both change-flag words are kept as first received and are reprocessed by updateChangedFlags
     * on every replay rather than recomputed.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public CityListContentWrapper(ColorScheme2 colorScheme2, AppShapes appShapes, ComposableSizes composableSizes, AppTypography2 appTypography2, StableArray cityList, boolean z, Function1 function1, int i, int i2, Function1 function12, boolean z2, int i3, int i4) {
        super(2);
        this.colors = colorScheme2;
        this.shape = appShapes;
        this.dimens = composableSizes;
        this.typography = appTypography2;
        this.cityList = cityList;
        this.isSelected = z;
        this.countryNameFormatter = function1;
        this.selectedCode = i;
        this.cityCount = i2;
        this.itemFormatter = function12;
        this.showHeader = z2;
        this.changedFlags = i3;
        this.changedFlags2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ColorScheme2 colorScheme2 = colors;
        AppShapes appShapes = shape;
        ComposableSizes composableSizes = dimens;
        AppTypography2 appTypography2 = typography;
        StableArray cityList = this.cityList;
        boolean z = isSelected;
        Function1 function1 = countryNameFormatter;
        int i = selectedCode;
        int i2 = cityCount;
        Function1 function12 = itemFormatter;
        boolean z2 = showHeader;
        // Only the first flag word gets bit 0 set before updateChangedFlags; the second goes
        // through updateChangedFlags unmodified.
        int i3 = changedFlags | 1;
        CityScreenKt.CityContainer(colorScheme2, appShapes, composableSizes, appTypography2, cityList, z, function1, i, i2, function12, z2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
