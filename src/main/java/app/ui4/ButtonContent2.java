/*
 * Restart lambda for ToggleButtonKt.otpField. It holds the arguments of one call, which configure
 * a dropdown-like field with items, selection, focus and popup sizing, and it replays them when
 * the recompose scope reruns. The call's two changed-flag words and its defaults mask are stored
 * alongside the arguments, so the rerun compares parameters against the same caller information as
 * the first call did.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.collections.immutable.ImmutableList;

public final class ButtonContent2 extends Lambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ImmutableList items;
    public final int selectedIndex;
    public final Function1 onItemSelected;
    public final MutableInteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final FocusRequester focusRequester;
    public final int maxVisibleItems;
    public final float itemHeight;
    public final InsetValues insets;
    /**
     * The first changed-flag word from the original call. It gets bit 1 set before it is passed
     * back.
     */
    public final int changed;
    /**
     * The second changed-flag word, passed back without bit 1.
     */
    public final int changed1;
    public final int defaults;

    public ButtonContent2(Modifier modifier, boolean enabled, ImmutableList items, int selectedIndex, Function1 onItemSelected,
            MutableInteractionSource interactionSource, PaddingValues contentPadding, FocusRequester focusRequester,
            int maxVisibleItems, float itemHeight, InsetValues insets, int changed, int changed1, int defaults) {
        // Arity 2 matches the composer and changed-int arguments that invoke receives.
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onItemSelected = onItemSelected;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.focusRequester = focusRequester;
        this.maxVisibleItems = maxVisibleItems;
        this.itemHeight = itemHeight;
        this.insets = insets;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from the stored fields rather than the argument. The first word gets bit
        // 1 set before updateChangedFlags, the second goes through updateChangedFlags as stored,
        // and defaults is passed through unchanged.
        ToggleButtonKt.otpField(this.modifier, this.enabled, this.items, this.selectedIndex, this.onItemSelected,
                this.interactionSource, this.contentPadding, this.focusRequester, this.maxVisibleItems,
                this.itemHeight, this.insets, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
