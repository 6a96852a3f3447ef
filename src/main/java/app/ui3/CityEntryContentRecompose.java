/*
 * Restart lambda for the city entry composable. It captures every argument of
 * CityEntryScreens.CityEntryContent together with two flag words. When Compose calls it with a
 * Composer, it re-invokes that composable with the same captured values. The int that Compose
 * passes is unboxed and discarded, and the stored flags are used instead. The call therefore
 * repeats the original invocation, except that the lowest changed bit is set.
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

public final class CityEntryContentRecompose extends Lambda implements Function2 {
    public final ToggleStateKey textFieldState;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String placeholder;
    public final Function1 onChange;
    public final Function0 onFocus;
    public final Function0 onDone;
    public final AppTypography2 style;
    public final ColorScheme2 leadingIcon;
    public final ComposableSizes colors;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    /**
     * Changed-parameter flags from the original call; invoke ORs in bit 0 before passing them on,
     * so a stored 6 becomes 7.
     */
    public final int changedBits;

    /**
     * Second flag word, forwarded through updateChangedFlags with no bit added.
     */
    public final int defaultBits;

    public CityEntryContentRecompose(ToggleStateKey toggleStateKey, boolean z, boolean z2, boolean z3, String str, Function1 function1, Function0 function0, Function0 function02, AppTypography2 appTypography2, ColorScheme2 colorScheme2, ComposableSizes composableSizes, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, int i, int i2) {
        super(2);
        this.textFieldState = toggleStateKey;
        this.enabled = z;
        this.readOnly = z2;
        this.singleLine = z3;
        this.placeholder = str;
        this.onChange = function1;
        this.onFocus = function0;
        this.onDone = function02;
        this.style = appTypography2;
        this.leadingIcon = colorScheme2;
        this.colors = composableSizes;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Fields are passed by position, so their order must match CityEntryContent's parameter list;
     * the composer and the two flag words go last, after the captured arguments.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CityEntryScreens.CityEntryContent(this.textFieldState, this.enabled, this.readOnly, this.singleLine, this.placeholder, this.onChange, this.onFocus, this.onDone, this.style, this.leadingIcon, this.colors, this.focusManager, this.keyboardController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultBits));
        return Unit.INSTANCE;
    }
}
