/*
 * Restart lambda for CityScreenKt.CityChip. It stores the ten arguments of the original call and
 * its changed flags, and on invoke calls CityChip again with them and the given Composer. The int
 * that Compose supplies is unboxed and discarded.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

public final class InputFieldContent extends Lambda implements Function2 {
    public final String text;
    public final ComposableSizes colors;
    public final AppTypography2 textStyle;
    public final ColorScheme2 onChange;
    public final boolean enabled;
    public final float weight;
    public final boolean singleLine;
    public final AppShapes onDone;
    public final boolean readOnly;
    public final boolean isError;
    /**
     * Flags of the original call; bit 0 is set before they are forwarded through
     * updateChangedFlags, so a stored 8 is passed as 9.
     */
    public final int changedBits;

    public InputFieldContent(String str, ComposableSizes composableSizes, AppTypography2 appTypography2, ColorScheme2 colorScheme2, boolean z, float f, boolean z2, AppShapes appShapes, boolean z3, boolean z4, int i) {
        super(2);
        this.text = str;
        this.colors = composableSizes;
        this.textStyle = appTypography2;
        this.onChange = colorScheme2;
        this.enabled = z;
        this.weight = f;
        this.singleLine = z2;
        this.onDone = appShapes;
        this.readOnly = z3;
        this.isError = z4;
        this.changedBits = i;
    }

    /**
     * Arguments go by position, so the four boolean fields must stay in CityChip's parameter
     * order; swapping them would still compile.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityScreenKt.CityChip(this.text, this.colors, this.textStyle, this.onChange, this.enabled, this.weight, this.singleLine, this.onDone, this.readOnly, this.isError, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
