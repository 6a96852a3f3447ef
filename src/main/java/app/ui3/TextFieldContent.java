/*
 * Restart lambda for CityScreenKt.CitySearchResults. It captures that composable's ten arguments,
 * including two StableArray values, a density and a keyboard controller, plus the changed flags.
 * It re-invokes the composable with the supplied Composer, and invoke ignores the int argument
 * Compose provides.
 */
package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;

public final class TextFieldContent extends Lambda implements Function2 {
    /**
     * Passed as the first argument and secondField as the second; both have the same type, so only
     * their position keeps them apart.
     */
    public final StableArray firstField;
    public final StableArray secondField;
    public final Function1 onChange;
    public final Density density;
    public final ColorScheme2 onDone;
    public final AppShapes onFocus;
    public final AppTypography2 textStyle;
    public final ComposableSizes colors;

    public final SoftwareKeyboardController keyboardController;
    public final boolean enabled;
    /**
     * Original changed flags; invoke ORs in 1 before updateChangedFlags, so 2 becomes 3.
     */
    public final int changedBits;

    public TextFieldContent(StableArray style, StableArray focusedStyle, Function1 function1, Density density, ColorScheme2 colorScheme2, AppShapes shape, AppTypography2 appTypography2, ComposableSizes theme, SoftwareKeyboardController softwareKeyboardController, boolean z, int i) {
        super(2);
        this.firstField = style;
        this.secondField = focusedStyle;
        this.onChange = function1;
        this.density = density;
        this.onDone = colorScheme2;
        this.onFocus = shape;
        this.textStyle = appTypography2;
        this.colors = theme;
        this.keyboardController = softwareKeyboardController;
        this.enabled = z;
        this.changedBits = i;
    }

    /**
     * The density and keyboard controller are handed on as captured at construction; they are not
     * read again from the composition at restart.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityScreenKt.CitySearchResults(this.firstField, this.secondField, this.onChange, this.density, this.onDone, this.onFocus, this.textStyle, this.colors, this.keyboardController, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
