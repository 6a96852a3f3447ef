/*
 * Restart lambda for CityScreenKt.CityLabel. It holds the label text, the styling objects, the
 * enabled flag and the changed flags of the original call, and on invoke repeats that call with
 * the given Composer.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

public final class TextContent extends Lambda implements Function2 {
    public final String text;
    public final ColorScheme2 style;
    public final AppTypography2 textStyle;
    public final ComposableSizes colors;
    public final boolean enabled;
    /**
     * Forwarded with bit 0 set through updateChangedFlags; a stored 0 goes out as 1.
     */
    public final int changedBits;

    public TextContent(String text, ColorScheme2 colorScheme3, AppTypography2 appTypography2, ComposableSizes composableSizes, boolean z, int i) {
        super(2);
        this.text = text;
        this.style = colorScheme3;
        this.textStyle = appTypography2;
        this.colors = composableSizes;
        this.enabled = z;
        this.changedBits = i;
    }

    /**
     * The int passed by Compose is unboxed but not used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityScreenKt.CityLabel(this.text, this.style, this.textStyle, this.colors, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
