/*
 * Draws the label above a text field. Its colour is recomputed on every composition from the
 * enabled and error flags and from the live focus state read from the interaction source.
 */
package app.ui4;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

import app.jvm.PaddingKtJvm;
import app.jvm.TextKtJvm;
import app.theme.AppTypography2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The text field's label (TextFieldKt.label): the text in bodySmall, set in by the field's start
 * and end content padding for the layout direction and sizes.labelBottomPadding above the field.
 * Its colour follows the state as the placeholder's does: disabled, then error, then focused.
 */
public final class LabelContent extends Lambda implements Function2 {
    public final TextFieldColors2 colors;
    public final boolean enabled;
    public final boolean isError;
    /**
     * Source whose focus interactions decide whether the focused colour is used.
     */
    public final MutableInteractionSource interactionSource;
    public final ComposableSizes sizes;
    public final PaddingValues contentPadding;
    public final LayoutDirection layoutDirection;
    public final AppTypography2 typography;
    public final String label;

    public LabelContent(TextFieldColors2 colors, boolean enabled, boolean isError, MutableInteractionSource interactionSource,
            ComposableSizes sizes, PaddingValues contentPadding, LayoutDirection layoutDirection, AppTypography2 typography,
            String label) {
        super(2);
        this.colors = colors;
        this.enabled = enabled;
        this.isError = isError;
        this.interactionSource = interactionSource;
        this.sizes = sizes;
        this.contentPadding = contentPadding;
        this.layoutDirection = layoutDirection;
        this.typography = typography;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips when the changed flags show no relevant change and the composer allows it.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Collected as state so a focus change recomposes this label and swaps its colour.
        State focusState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, 0);
        boolean focused = ((Boolean) focusState.getValue()).booleanValue();
        TextFieldColors2 fieldColors = colors;
        // First match wins: disabled beats error, and error beats focus. For example, a disabled
        // field in error still gets disabledLabelColor, and an enabled, valid, unfocused one gets
        // unfocusedLabelColor.
        long color = !enabled ? fieldColors.disabledLabelColor : isError ? fieldColors.errorLabelColor
                : focused ? fieldColors.focusedLabelColor : fieldColors.unfocusedLabelColor;
        // Start and end are resolved for the layout direction, so in right-to-left text the start
        // inset is applied on the right. Top is zero, and the bottom gap separates the label from
        // the field.
        Modifier modifier = PaddingKtJvm.padding_qDBjuR0(Modifier.Companion,
                PaddingKt.calculateStartPadding(contentPadding, layoutDirection), 0.0f,
                PaddingKt.calculateEndPadding(contentPadding, layoutDirection), sizes.labelBottomPadding);
        // The explicit colour is passed beside bodySmall so the state colour is used rather than
        // the style's own.
        TextKtJvm.Text__4IGK_g(label, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                typography.bodySmall, composer, 0, 0, 65528);
        return Unit.INSTANCE;
    }
}
