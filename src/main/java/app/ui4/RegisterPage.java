/*
 * Composable content that draws the trailing icon button of a text field. It remembers one
 * interaction source shared by the button and its focus tracking, and derives the icon tint from
 * enabled, singleLine and focus. It picks a drawable from readOnly, isError and showLabel, and
 * builds a FocusClearAction as the click handler. Each remembered value is rebuilt only when the
 * composer reports that one of its inputs changed, and all of them feed TextFieldKt.IconButton at
 * the end.
 */
package app.ui4;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;
import app.resources2.DrawableIds;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.GeneralHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.ColorJvm;
import app.jvm.TextFieldValueJvm;

public final class RegisterPage extends Lambda implements Function2 {
    public final boolean $enabled;
    public final boolean $readOnly;
    public final boolean $isError;
    public final TextFieldColors2 $colors;
    public final boolean $singleLine;
    public final boolean $showLabel;
    public final ComposableSizes $shape;
    public final boolean $dense;
    public final ColorScheme2 $textStyle;
    public final ToggleStateKey $state;
    public final Function1 $onValueChange;
    public final FocusRequester $focusRequester;
    public final SoftwareKeyboardController $keyboardController;

    public RegisterPage(boolean enabled, boolean readOnly, boolean isError, TextFieldColors2 colors, boolean singleLine, boolean showLabel, ComposableSizes shape, boolean dense, ColorScheme2 textStyle, ToggleStateKey state, Function1 onValueChange, FocusRequester focusRequester, SoftwareKeyboardController keyboardController) {
        super(2);
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$isError = isError;
        this.$colors = colors;
        this.$singleLine = singleLine;
        this.$showLabel = showLabel;
        this.$shape = shape;
        this.$dense = dense;
        this.$textStyle = textStyle;
        this.$state = state;
        this.$onValueChange = onValueChange;
        this.$focusRequester = focusRequester;
        this.$keyboardController = keyboardController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ComposerImpl skippingComposer;
        // When the changed flags report no changed input and the composer is skipping, the whole
        // body is skipped and the earlier output is kept.
        if ((((Number)changedArg).intValue() & 0xB) == 2 && (skippingComposer = (ComposerImpl)composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            // Each replaceable group wraps one remember step under a fixed key, so the slot table
            // stays aligned across recompositions.
            composerImpl.startReplaceableGroup(620411458);
            Object cachedSource = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Companion.getEmpty marks a slot that was never written. The interaction
            // source is therefore created on the first composition only and reused afterwards.
            if (cachedSource == empty) {
                cachedSource = InteractionSourceKt.MutableInteractionSource();
                composerImpl.updateRememberedValue(cachedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource)cachedSource;
            composerImpl.endReplaceableGroup();
            boolean enabled = this.$enabled;
            boolean readOnly = this.$readOnly;
            boolean isError = this.$isError;
            // The button is active only when the field is enabled, editable and not in error;
            // enabled with isError true gives false.
            boolean active = enabled && !readOnly && !isError;
            composerImpl.startReplaceableGroup(620411594);
            Object cachedValue = composerImpl.rememberedValue();
            if (cachedValue == empty) {
                // One TextFieldValue with empty text is remembered and handed to the click action,
                // so a click without showLabel resets the field to empty text.
                cachedValue = TextFieldValueJvm.new_("", 0L, null);
                composerImpl.updateRememberedValue(cachedValue);
            }
            TextFieldValue emptyValue = (TextFieldValue)cachedValue;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(433310306);
            // Focus is read from the same interaction source the button uses, so the tint follows
            // the button's focus.
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composerImpl, 6);
            boolean focused = (Boolean)focusedState.getValue();
            composerImpl.startReplaceableGroup(-1075732828);
            TextFieldColors2 colors = this.$colors;
            // The non-short-circuit | makes every changed call run. Each call consumes a slot, and
            // skipping one would misalign later reads.
            boolean colorsChanged = composerImpl.changed(colors) | composerImpl.changed(enabled);
            boolean singleLine = this.$singleLine;
            boolean singleLineChanged = colorsChanged | composerImpl.changed(singleLine);
            boolean colorInvalid = composerImpl.changed(focused) | singleLineChanged;
            // GeneralHelpers.createColor is called when any key changed or the slot is empty. It
            // gets the disabled color when not enabled, else the error color when singleLine is
            // set, else the focused or unfocused color.
            Object cachedColor = composerImpl.rememberedValue();
            // The field color depends on enabled, single-line and focus state
            long fieldColor = ColorJvm.unbox_impl(((Color)(colorInvalid || cachedColor == empty
                    ? GeneralHelpers.createColor(!enabled ? colors.disabledTrailingIconColor : singleLine ? colors.errorTrailingIconColor : ((Boolean)focusedState.getValue()).booleanValue() ? colors.focusedTrailingIconColor : colors.unfocusedTrailingIconColor,
                    composerImpl) : cachedColor)));
            composerImpl.endReplaceableGroup();
            // rememberUpdatedState keeps a State that always holds the latest tint; it is read
            // below when the button is drawn.
            State colorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(fieldColor), composerImpl, 0);
            composerImpl.endReplaceableGroup();
            // loading is true only for a read-only field that is not in error, and it takes
            // precedence in the icon choice.
            boolean loading = readOnly && !isError;
            composerImpl.startReplaceableGroup(620411878);
            boolean errorChanged = composerImpl.changed(isError);
            boolean showLabel = this.$showLabel;
            boolean iconChanged = errorChanged | composerImpl.changed(showLabel) | composerImpl.changed(readOnly);
            Object cachedIcon = composerImpl.rememberedValue();
            // Icon order: loading gives nd_loader_24, then isError gives nd_sent, then showLabel
            // gives nd_micro, otherwise nd_close. Example: readOnly and isError both true is not
            // loading, so the result is nd_sent.
            if (iconChanged || cachedIcon == empty) {
                if (loading) {
                    cachedIcon = DrawableIds.nd_loader_24;
                } else if (isError) {
                    cachedIcon = DrawableIds.nd_sent;
                } else if (showLabel) {
                    cachedIcon = DrawableIds.nd_micro;
                } else if (!showLabel) {
                    cachedIcon = DrawableIds.nd_close;
                } else {
                    cachedIcon = null;
                }
                composerImpl.updateRememberedValue(cachedIcon);
            }
            Integer icon = (Integer)cachedIcon;
            composerImpl.endReplaceableGroup();
            if (icon != null) {
                long iconColor = ColorJvm.unbox_impl(((Color)colorState.getValue()));
                ComposableSizes shape = this.$shape;
                boolean dense = this.$dense;
                ColorScheme2 textStyle = this.$textStyle;
                int iconRes = icon;
                composerImpl.startReplaceableGroup(620412489);
                boolean activeChanged = composerImpl.changed(active);
                // The action is rebuilt when showLabel, active or any captured callback, requester
                // or controller changes. emptyValue is not a key because its remembered instance
                // stays the same.
                boolean actionChanged = composerImpl.changed(showLabel) | activeChanged | composerImpl.changed(this.$state) | composerImpl.changedInstance(this.$onValueChange) | composerImpl.changed(this.$focusRequester) | composerImpl.changed(this.$keyboardController);
                // showLabel is passed as clearFocus: with it set, a click calls state.onChange
                // instead of clearing the text, focusing the field and showing the keyboard.
                boolean clearFocus = this.$showLabel;
                ToggleStateKey state = this.$state;
                Function1 onValueChange = this.$onValueChange;
                FocusRequester focusRequester = this.$focusRequester;
                SoftwareKeyboardController keyboardController = this.$keyboardController;
                Object cachedAction = composerImpl.rememberedValue();
                if (actionChanged || cachedAction == empty) {
                    cachedAction = new FocusClearAction(active, clearFocus, state, onValueChange, emptyValue, focusRequester, keyboardController);
                    composerImpl.updateRememberedValue(cachedAction);
                }
                Function0 onClick = (Function0)cachedAction;
                composerImpl.endReplaceableGroup();
                // IconButton receives the tint, drawable id, loading and active flags, the shared
                // interaction source and the remembered click action.
                TextFieldKt.IconButton(iconColor, shape, dense, textStyle, iconRes, loading, active, interactionSource, onClick, composerImpl, 12582912, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
