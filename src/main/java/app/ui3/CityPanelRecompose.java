/*
 * Restart lambda shared by two composables, told apart by mode. The constructor that takes an
 * AuthInfoResponse sets mode 0 and re-invokes CityEntryScreens.NotWorkHereContent. The one that
 * takes a ColorScheme2 first sets mode 1 and re-invokes CityScreenKt.CityPanel. Both store their
 * arguments in the same fields, with payload and extra holding different types for each mode. Both
 * pass the stored flags with bit 0 set instead of the int Compose supplies.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Lambda;
import app.model.AuthInfoResponse;
import kotlin.Unit;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;

public final class CityPanelRecompose extends Lambda implements Function2 {
    public final int mode;

    /**
     * AuthInfoResponse in mode 0, AppShapes in mode 1.
     */
    public final Object payload;
    public final Function1 onAction;
    public final boolean enabled;
    public final ComposableSizes colors;
    public final ColorScheme2 onClick;
    public final AppTypography2 style;
    /**
     * Function0 in mode 0, StableArray in mode 1; renderContent casts it back according to mode.
     */
    public final Object extra;
    /**
     * Changed flags from the first call; they are ORed with 1 on each re-invocation, so 4 becomes
     * 5.
     */
    public final int changedBits;

    public CityPanelRecompose(AuthInfoResponse authInfoResponse, Function1 function1, boolean z, ComposableSizes composableSizes, ColorScheme2 colorScheme2, AppTypography2 appTypography2, Function0 function0, int i) {
        super(2);
        this.mode = 0;
        this.payload = authInfoResponse;
        this.onAction = function1;
        this.enabled = z;
        this.colors = composableSizes;
        this.onClick = colorScheme2;
        this.style = appTypography2;
        this.extra = function0;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                renderContent(composer, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                renderContent(composer2, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * The int parameter is never read: both branches rebuild the flags from changedBits. Each
     * branch relies on payload and extra having been filled by the matching constructor, or its
     * casts throw ClassCastException.
     */
    public final void renderContent(Composer composer, int i) {
        switch (this.mode) {
            case 0:
                CityEntryScreens.NotWorkHereContent((AuthInfoResponse) this.payload, this.onAction, this.enabled, this.colors, this.onClick, this.style, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return;
            default:
                CityScreenKt.CityPanel(this.onClick, (AppShapes) this.payload, this.colors, (StableArray) this.extra, this.onAction, this.style, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return;
        }
    }

    public CityPanelRecompose(ColorScheme2 colorScheme2, AppShapes appShapes, ComposableSizes composableSizes, StableArray fieldState, Function1 function1, AppTypography2 appTypography2, boolean z, int i) {
        super(2);
        this.mode = 1;
        this.onClick = colorScheme2;
        this.payload = appShapes;
        this.colors = composableSizes;
        this.extra = fieldState;
        this.onAction = function1;
        this.style = appTypography2;
        this.enabled = z;
        this.changedBits = i;
    }
}
