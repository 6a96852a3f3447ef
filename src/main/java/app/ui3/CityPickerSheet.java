/*
 * Stores the full argument list of a CityScreenKt.CityActions call and repeats that call whenever
 * it is invoked with a Composer, returning Unit and ignoring the second argument. Sixteen values
 * are captured at construction: callbacks, the city, theme objects, display options and three
 * trailing int words.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityPickerSheet extends Lambda implements Function2 {
    public final boolean selected;
    public final Function0 onDismiss;
    public final UiCity city;
    public final int selectedCode;
    public final AppShapes shape;
    /**
     * onClick holds a ColorScheme2 and fills CityActions' sixth argument.
     */
    public final ColorScheme2 onClick;
    public final AppTypography2 typography;
    public final ComposableSizes dimens;
    public final boolean showHeader;
    public final boolean showCount;
    public final boolean enabled;
    public final int maxLines;
    public final Function1 itemFormatter;
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;

    public CityPickerSheet(boolean z, Function0 function0, UiCity uiCity, int i, AppShapes appShapes, ColorScheme2 colorScheme2, AppTypography2 appTypography2, ComposableSizes composableSizes, boolean z2, boolean z3, boolean z4, int i2, Function1 function1, int i3, int i4, int i5) {
        super(2);
        this.selected = z;
        this.onDismiss = function0;
        this.city = uiCity;
        this.selectedCode = i;
        this.shape = appShapes;
        this.onClick = colorScheme2;
        this.typography = appTypography2;
        this.dimens = composableSizes;
        this.showHeader = z2;
        this.showCount = z3;
        this.enabled = z4;
        this.maxLines = i2;
        this.itemFormatter = function1;
        this.changedFlags = i3;
        this.changedFlags2 = i4;
        this.flags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = selected;
        Function0 function0 = onDismiss;
        // city is whatever UiCity the caller supplied, forwarded without checks.
        UiCity uiCity = city;
        int i = selectedCode;
        AppShapes appShapes = shape;
        ColorScheme2 colorScheme2 = onClick;
        AppTypography2 appTypography2 = typography;
        ComposableSizes composableSizes = dimens;
        boolean z2 = showHeader;
        boolean z3 = showCount;
        boolean z4 = enabled;
        int i2 = maxLines;
        Function1 function1 = itemFormatter;
        // The first flag word gets bit 0 set before updateChangedFlags; the second goes through
        // updateChangedFlags as is.
        int i3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // flags is passed raw, with no updateChangedFlags step, unlike the two words before it.
        int i4 = flags;
        CityScreenKt.CityActions(z, function0, uiCity, i, appShapes, colorScheme2, appTypography2, composableSizes, z2, z3, z4, i2, function1, (Composer) obj, i3, a2, i4);
        return Unit.INSTANCE;
    }
}
