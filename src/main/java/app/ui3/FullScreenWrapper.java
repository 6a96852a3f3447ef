/*
 * Restart lambda for CitySelectButton: it keeps the two callbacks, theme values, enabled flag, int
 * flags, array state and changed flags, and on each invoke calls CitySelectButton again with them
 * and the given composer. The incoming int is unboxed and ignored.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FullScreenWrapper extends Lambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onClose;
    public final ColorScheme2 colors;
    public final AppTypography2 theme;
    public final AppShapes shapes;
    public final ComposableSizes dimens;
    public final boolean enabled;
    public final int flags;
    public final StableArray state;
    /**
     * Only this value goes through updateChangedFlags, after 1 is ORed in; flags is passed as
     * given.
     */
    public final int changedFlags;

    /**
     * The parameter named visibleLetters is kept in the state field; the order matches
     * CitySelectButton's arguments, so the two Function0 callbacks must not be swapped.
     */
    public FullScreenWrapper(Function0 function0,
                             Function0 function02,
                             ColorScheme2 colorScheme2,
                             AppTypography2 appTypography2,
                             AppShapes appShapes,
                             ComposableSizes composableSizes,
                             boolean z,
                             int i,
                             StableArray visibleLetters,
                             int i2) {
        super(2);
        this.onBack = function0;
        this.onClose = function02;
        this.colors = colorScheme2;
        this.theme = appTypography2;
        this.shapes = appShapes;
        this.dimens = composableSizes;
        this.enabled = z;
        this.flags = i;
        this.state = visibleLetters;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityScreenKt.CitySelectButton(this.onBack, this.onClose, this.colors, this.theme, this.shapes, this.dimens, this.enabled, this.flags, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
