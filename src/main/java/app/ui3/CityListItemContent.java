/*
 * Item content for a lazy list that renders one of two city composables, chosen by which
 * constructor built the instance. The constructor that takes a boolean first sets mode 0, which
 * later calls CityScreenKt.CityDefaultSection with the AppShapes held in payload. The constructor
 * that takes a String first sets mode 1, which calls CityScreenKt.CityLabel with that String.
 * invoke ignores the LazyItemScope receiver and hands the Composer and the changed flags to
 * renderContent, which dispatches on mode.
 */
package app.ui3;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

public final class CityListItemContent extends Lambda implements Function3 {
    /**
     * Fixed for each instance by the constructor; it selects both the branch in renderContent and
     * how payload is cast.
     */
    public final int mode;
    /**
     * Holds an AppShapes in mode 0 and a String in mode 1; the cast in renderContent depends on
     * mode matching what was stored here.
     */
    public final Object payload;
    public final ColorScheme2 onAction;
    public final AppTypography2 textStyle;
    public final ComposableSizes colors;
    public final boolean enabled;

    public CityListItemContent(boolean z, ComposableSizes composableSizes, AppTypography2 appTypography2, ColorScheme2 colorScheme2, AppShapes appShapes) {
        super(3);
        this.mode = 0;
        this.enabled = z;
        this.colors = composableSizes;
        this.textStyle = appTypography2;
        this.onAction = colorScheme2;
        this.payload = appShapes;
    }

    @Override // a9.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                LazyItemScope DailyContentSection = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                renderContent(composer, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            default:
                LazyItemScope Character = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                renderContent(composer2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Skips only when the flags masked with 81 equal exactly 16 and the composer is skipping: a
     * value of 18 gives 18 & 81 = 16 and can skip, while 17 gives 17 and always renders.
     */
    public final void renderContent(Composer composer, int i) {
        switch (this.mode) {
            case 0:
                if ((i & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                CityScreenKt.CityDefaultSection(this.enabled, this.colors, this.textStyle, this.onAction, (AppShapes) this.payload, 5, composer, 196608);
                return;
            default:
                if ((i & 81) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                CityScreenKt.CityLabel((String) this.payload, this.onAction, this.textStyle, this.colors, this.enabled, composer, 0);
                return;
        }
    }

    public CityListItemContent(String str, ColorScheme2 colorScheme2, AppTypography2 appTypography2, ComposableSizes composableSizes, boolean z) {
        super(3);
        this.mode = 1;
        this.payload = str;
        this.onAction = colorScheme2;
        this.textStyle = appTypography2;
        this.colors = composableSizes;
        this.enabled = z;
    }
}
