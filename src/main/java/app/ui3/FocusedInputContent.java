/*
 * Restart lambda for the city input field composable. It captures every argument of one
 * CityInputField call plus that call's change-flag word. When Compose invokes it with a composer,
 * it replays the call with the same values, so the field can recompose on its own.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui4.ToggleStateKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FocusedInputContent extends Lambda implements Function2 {
    public final String query;
    public final Function1 onQueryChange;
    public final FocusRequester focusRequester;
    public final ToggleStateKey toggleStateKey;
    public final String placeholder;
    public final boolean enabled;
    public final ColorScheme2 colors;
    public final Function1 onSearch;
    public final boolean speechAvailable;
    public final ComposableSizes sizes;
    /**
     * Change-flag word from the original call; it is kept so the replay can pass the same
     * per-parameter flags.
     */
    public final int changed;

    public FocusedInputContent(String query, Function1 onQueryChange, FocusRequester focusRequester,
            ToggleStateKey toggleStateKey, String placeholder, boolean enabled, ColorScheme2 colors,
            Function1 onSearch, boolean speechAvailable, ComposableSizes sizes, int changed) {
        super(2);
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.focusRequester = focusRequester;
        this.toggleStateKey = toggleStateKey;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.colors = colors;
        this.onSearch = onSearch;
        this.speechAvailable = speechAvailable;
        this.sizes = sizes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        // ORing 1 into the flags sets the force bit, so CityInputField recomposes instead of
        // skipping. updateChangedFlags converts the stored flags for reuse in a restarted call.
        // The incoming changedValue is read and then discarded.
        CityScreenKt.CityInputField(query, onQueryChange, focusRequester, toggleStateKey, placeholder, enabled, colors,
                onSearch, speechAvailable, sizes, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
