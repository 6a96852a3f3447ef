/*
 * Restart lambda for CityEntryScreens.CityScreen. It captures the fourteen arguments of that
 * composable plus two flag words. When Compose re-runs the scope, it calls CityScreen again with
 * the captured values and the supplied Composer. The int argument of invoke is unboxed and
 * ignored, and the flags come from the stored fields.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.jvm.internal.Lambda;
import app.ui4.ToggleStateKey;
import kotlin.Unit;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

public final class CityScreenRecompose extends Lambda implements Function2 {
    public final Function1 onTextChange;
    public final ToggleStateKey textFieldState;
    /**
     * Passed to CityScreen as its third argument.
     */
    public final CitiesState style;

    public final Function1 onFocusChanged;

    public final Function0 onDone;
    public final Function1 onValidate;
    public final Function0 onClear;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 onSubmit;
    public final ComposableSizes colors;

    public final ColorScheme2 shape;

    public final AppTypography2 contentPadding;
    public final Function0 trailingIcon;
    /**
     * Changed flags of the original call; invoke sets bit 0 before forwarding, so 0 becomes 1 and
     * 2 becomes 3.
     */
    public final int changedBits;

    /**
     * Second flag word, forwarded through updateChangedFlags unchanged.
     */
    public final int defaultBits;

    public CityScreenRecompose(Function1 function1, ToggleStateKey toggleStateKey, CitiesState citiesState, Function1 function12, Function0 function0, Function1 function13, Function0 function02, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, Function0 function03, ComposableSizes composableSizes, ColorScheme2 colorScheme2, AppTypography2 appTypography2, Function0 function04, int i, int i2) {
        super(2);
        this.onTextChange = function1;
        this.textFieldState = toggleStateKey;
        this.style = citiesState;
        this.onFocusChanged = function12;
        this.onDone = function0;
        this.onValidate = function13;
        this.onClear = function02;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
        this.onSubmit = function03;
        this.colors = composableSizes;
        this.shape = colorScheme2;
        this.contentPadding = appTypography2;
        this.trailingIcon = function04;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Fields are passed by position, so this order must match CityScreen's parameter list.
     * Reordering the fields or constructor parameters would still compile but misroute the several
     * same-typed Function0 and Function1 callbacks.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityEntryScreens.CityScreen(this.onTextChange, this.textFieldState, this.style, this.onFocusChanged, this.onDone, this.onValidate, this.onClear, this.focusManager, this.keyboardController, this.onSubmit, this.colors, this.shape, this.contentPadding, this.trailingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultBits));
        return Unit.INSTANCE;
    }
}
