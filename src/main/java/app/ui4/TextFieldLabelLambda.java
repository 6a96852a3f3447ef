/*
 * Label slot for a text field. It tracks focus from the interaction source and picks a label
 * colour from TextFieldColors2 by enabled, checked and focus state. That colour is cached, keyed
 * on those four inputs, passed through rememberUpdatedState, and used to draw the label in
 * bodySmall.
 */
package app.ui4;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import app.ui.GeneralHelpers;
import app.theme.AppTypography2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.ColorJvm;
import app.jvm.TextKtJvm;

public final class TextFieldLabelLambda extends Lambda implements Function2 {
    public final TextFieldColors2 colors;
    public final boolean enabled;
    public final boolean checked;
    public final MutableInteractionSource interactionSource;
    public final AppTypography2 textStyles;
    public final String label;

    public TextFieldLabelLambda(TextFieldColors2 colors, boolean enabled, boolean checked, MutableInteractionSource interactionSource, AppTypography2 textStyles, String label) {
        super(2);
        this.colors = colors;
        this.enabled = enabled;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.textStyles = textStyles;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips when (changed & 11) equals 2 and the composer is skipping. A value of 2 skips; 3
        // masks to 3 and recomposes.
        if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl labelComposer = (ComposerImpl) composer;
            labelComposer.startReplaceableGroup(1569655685);
            // Focus is collected as State, so a focus change recomposes this label.
            State focusState = FocusInteractionKt.collectIsFocusedAsState(this.interactionSource, labelComposer, 0);
            boolean focused = ((Boolean) focusState.getValue()).booleanValue();
            labelComposer.startReplaceableGroup(309037568);
            TextFieldColors2 fieldColors = this.colors;
            // The bitwise | runs all four changed() checks, so every input is recorded even after
            // an earlier one has already changed.
            boolean inputsChanged = labelComposer.changed(fieldColors) | labelComposer.changed(this.enabled) | labelComposer.changed(this.checked) | labelComposer.changed(focused);
            boolean isEnabled = this.enabled;
            boolean isChecked = this.checked;
            Object remembered = labelComposer.rememberedValue();
            if (!inputsChanged) {
                Composer.Companion.getClass();
            }
            if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                // Priority is disabled, then checked, then focused, then unfocused. Enabled,
                // checked and focused gives errorLabelColor; enabled, unchecked and focused gives
                // focusedLabelColor; disabled always gives disabledLabelColor.
                long color = !isEnabled ? fieldColors.disabledLabelColor : isChecked ? fieldColors.errorLabelColor : ((Boolean) focusState.getValue()).booleanValue() ? fieldColors.focusedLabelColor : fieldColors.unfocusedLabelColor;
                remembered = GeneralHelpers.createColor(color, labelComposer);
            }
            // The remembered value is expected to be a boxed Color; it is unboxed to the raw long
            // colour.
            long targetColor = ColorJvm.unbox_impl(((Color) remembered));
            labelComposer.endReplaceableGroup();
            // rememberUpdatedState wraps the latest colour in State, and the label reads that
            // State below.
            State colorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(targetColor), labelComposer, 0);
            labelComposer.endReplaceableGroup();
            TextStyle textStyle = this.textStyles.bodySmall;
            long labelColor = ColorJvm.unbox_impl(((Color) colorState.getValue()));
            // Only the label, its colour and its text style are set; the remaining arguments are
            // passed as zero, null or false.
            TextKtJvm.Text__4IGK_g(this.label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
