/*
 * Restart lambda for CityHeader: it keeps the theme values, both callbacks and the changed flags,
 * and on each invoke calls CityHeader again with them and the given composer, ignoring the
 * incoming int.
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

public final class ScreenWrapper extends Lambda implements Function2 {
    public final AppTypography2 theme;
    public final ColorScheme2 colors;
    public final ComposableSizes dimens;
    public final AppShapes shapes;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Flags from the original call; 1 is ORed in and the result passed through updateChangedFlags
     * on every replay.
     */
    public final int changedFlags;

    /**
     * Parameters follow CityHeader's argument order, so the two Function0 callbacks must not be
     * swapped.
     */
    public ScreenWrapper(AppTypography2 appTypography2,
                         ColorScheme2 colorScheme2,
                         ComposableSizes composableSizes,
                         AppShapes appShapes,
                         Function0 function0,
                         Function0 function02,
                         int i) {
        super(2);
        this.theme = appTypography2;
        this.colors = colorScheme2;
        this.dimens = composableSizes;
        this.shapes = appShapes;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityScreenKt.CityHeader(this.theme, this.colors, this.dimens, this.shapes, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
