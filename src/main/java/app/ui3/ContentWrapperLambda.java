/*
 * Composable content lambda that renders CitySelectButton with nine values captured at
 * construction; Compose can skip the call when both the incoming changed mask and the composer
 * allow it.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;

import kotlin.Unit;

public final class ContentWrapperLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 header;
    public final kotlin.jvm.functions.Function0 footer;
    /**
     * The field names do not match their types: theme holds the color scheme, colors the
     * typography, shape the shapes and modifier the sizes. They are forwarded in exactly the
     * constructor order.
     */
    public final ColorScheme2 theme;
    public final AppTypography2 colors;
    public final AppShapes shape;
    public final ComposableSizes modifier;
    public final boolean enabled;
    public final int flags;
    public final StableArray textStyle;

    public ContentWrapperLambda(kotlin.jvm.functions.Function0 header, kotlin.jvm.functions.Function0 footer, ColorScheme2 colorScheme2, AppTypography2 appTypography2, AppShapes appShapes, ComposableSizes composableSizes, boolean z, int i, StableArray itemStyle) {
        super(2);
        this.header = header;
        this.footer = footer;
        this.theme = colorScheme2;
        this.colors = appTypography2;
        this.shape = appShapes;
        this.modifier = composableSizes;
        this.enabled = z;
        this.flags = i;
        this.textStyle = itemStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed and the composer is skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Passes 0 as the changed mask, so CitySelectButton gets no per-argument change
            // information from this caller.
            CityScreenKt.CitySelectButton(this.header, this.footer, this.theme, this.colors, this.shape, this.modifier, this.enabled, this.flags, this.textStyle, composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
