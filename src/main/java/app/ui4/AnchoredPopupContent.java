/*
 * Builds an anchored dropdown field. Invoked with a ListItemHolder, it always draws the text-field
 * anchor, and it opens a Popup below that anchor only while both popupEnabled and expanded read
 * true. The anchor's modifier chain hands holder.state to a layout-position callback, and the
 * popup branch later reads that same state back as a Rect to work out the popup's corner and
 * width. The click handler, both pointer handlers and the dismiss callback are FocusAction objects
 * over the same focusRequester and expanded pair, so opening and closing all go through that
 * shared state. Values derived from the Rect are remembered and recomputed only when the Rect or
 * the density changes.
 */
package app.ui4;

import android.view.View;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.ui3.FocusStateSetterLambda;
import app.jvm.ClickableKtJvm;
import app.jvm.DensityJvm;
import app.jvm.DpJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlinx.collections.immutable.ImmutableList;

/**
 * Popup content composable: the anchor field with focus and click handling, and the popup
 * positioned below the anchor while it is expanded.
 */
public final class AnchoredPopupContent extends Lambda implements Function3 {

    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final Density density;
    public final FocusRequester focusRequester;
    /**
     * Read as a Boolean. Together with popupEnabled it gates the popup branch, and every
     * FocusAction built here captures it.
     */
    public final MutableState expanded;
    public final String text;
    public final long textColor;
    public final TextStyle textStyle;
    public final long hintColor;
    public final long iconColor;
    public final State valueState;
    public final State popupEnabled;
    public final InsetValues insets;
    public final View view;
    public final boolean popupFlag;
    public final int selectedIndex;
    public final ThemeColors colors;
    public final ThemeDimensions styles;
    public final float itemHeight;
    public final ImmutableList items;
    public final int maxVisibleItems;
    public final Function1 onItemSelected;
    public final State selectionState;

    /**
     * The valueState parameter is typed MutableState but is stored in a read-only State field. The
     * DropdownField content only needs to read it.
     */
    public AnchoredPopupContent(boolean enabled, MutableInteractionSource interactionSource, PaddingValues contentPadding,
            Density density, FocusRequester focusRequester, MutableState expanded, String text, long textColor,
            TextStyle textStyle, long hintColor, long iconColor, MutableState valueState, State popupEnabled,
            InsetValues insets, View view, boolean popupFlag, int selectedIndex, ThemeColors colors, ThemeDimensions styles,
            float itemHeight, ImmutableList items, int maxVisibleItems, Function1 onItemSelected, State selectionState) {
        // Arity 3 matches the three arguments that invoke unpacks: the holder, the composer and
        // the changed-flags int.
        super(3);
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.density = density;
        this.focusRequester = focusRequester;
        this.expanded = expanded;
        this.text = text;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.hintColor = hintColor;
        this.iconColor = iconColor;
        this.valueState = valueState;
        this.popupEnabled = popupEnabled;
        this.insets = insets;
        this.view = view;
        this.popupFlag = popupFlag;
        this.selectedIndex = selectedIndex;
        this.colors = colors;
        this.styles = styles;
        this.itemHeight = itemHeight;
        this.items = items;
        this.maxVisibleItems = maxVisibleItems;
        this.onItemSelected = onItemSelected;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object holderArg, Object composerArg, Object changedArg) {
        ListItemHolder holder = (ListItemHolder) holderArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the caller gave no information about the holder (bits 0xe are clear), the composer
        // compares it and adds 4 when it changed or 2 when it did not. The result is then masked
        // with 0x5b, and the test below skips only on exactly 18: the holder is flagged unchanged,
        // bit 16 is set and the low force bit is clear.
        int dirty = ((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(holder) ? 4 : 2) : changed) & 0x5b;
        Unit unit = Unit.INSTANCE;
        if (dirty == 18) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return unit;
            }
        }
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(-345242015);
        MutableInteractionSource interactionSource = this.interactionSource;
        boolean enabled = this.enabled;
        // This uses the non-short-circuit | so both changed() comparisons always run and both keys
        // are recorded on every pass, even when the first one already reports a change.
        boolean keysChanged = impl.changed(enabled) | impl.changed(holder);
        Object remembered = impl.rememberedValue();
        Composer.Companion.getClass();
        Object empty = Composer.Companion.getEmpty();
        MutableState expanded = this.expanded;
        FocusRequester focusRequester = this.focusRequester;
        // The modifier chain is built while nothing is stored yet, or when enabled or the holder
        // changes. Other passes reuse the stored chain as it is.
        if (keysChanged || remembered == empty) {
            // The chain, from the inside out: fillMaxWidth; onGloballyPositioned with a callback
            // that holds holder.state; a clickable that shares interactionSource and honours
            // enabled, running FocusAction kind 1; and finally focusRequester and focusable.
            Modifier modifier = FocusableKt.focusable(
                    FocusRequesterModifierKt.focusRequester(ClickableKtJvm.clickable_O2vRcR0$default(OnGloballyPositionedModifierKt.onGloballyPositioned(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), new FocusStateSetterLambda(holder.state, 6)), interactionSource, null, enabled, null,
                    null, new FocusAction(focusRequester, expanded, 1), 24, null), focusRequester), true, interactionSource);
            ((java.lang.Boolean) expanded.getValue()).booleanValue();
            // A single toggle action is shared by both pointer handlers below, so a press and a
            // tap act on the same focusRequester and expanded pair.
            FocusAction toggleAction = new FocusAction(focusRequester, expanded, 2);
            // Two pointerInput layers, both keyed on Unit, are stacked on the clickable chain. The
            // inner one also receives holder.selected, and the outer one receives holder.state.
            remembered = SuspendingPointerInputFilterKt.pointerInput(SuspendingPointerInputFilterKt.pointerInput(modifier, unit,
                    new AnchorPressHandler(holder.selected, toggleAction, null)),
                    unit, new AnchorTapHandler(toggleAction, holder.state, null));
            impl.updateRememberedValue(remembered);
        }
        Modifier modifier = (Modifier) remembered;
        impl.endReplaceableGroup();
        // The anchor itself is a text-field container. It wraps DropdownField, which is given the
        // padding, the text, its colors and style, and the expanded and value states.
        TextFieldContainer.TextFieldContent(modifier, this.enabled, false, this.interactionSource, 0L, 0L, 0L, 0L,
                this.contentPadding,
                ComposableLambdaKt.composableLambda(impl, 260981296, true, new DropdownField(this.contentPadding, this.text, textColor,
                        this.textStyle, hintColor, iconColor, this.expanded, valueState)), impl,
                805306374, 244);
        // Both states are read during composition, so a change to either one recomposes this
        // lambda and either adds or removes the popup.
        if ((java.lang.Boolean) popupEnabled.getValue() && (java.lang.Boolean) expanded.getValue()) {
            impl.startReplaceableGroup(-345240276);
            // holder.state must already hold a Rect by the time the popup opens; a null value
            // would fail at rect.getLeft() below.
            Object bounds = (Rect) holder.state.getValue();
            impl.startReplaceableGroup(544213095);
            boolean boundsChanged = impl.changed(bounds);
            Object cachedBounds = impl.rememberedValue();
            // The stored Rect is kept only while the composer reports the new one as equal.
            // Otherwise the new Rect replaces it, so the groups below key off the latest bounds.
            if (!boundsChanged && cachedBounds != empty) {
                bounds = cachedBounds;
            } else {
                impl.updateRememberedValue(bounds);
            }
            Rect rect = (Rect) bounds;
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-345240204);
            boolean leftChanged = impl.changed(rect);
            Object left = impl.rememberedValue();
            if (leftChanged || left == empty) {
                // The edge is rounded to the nearest pixel: a left edge of 12.6f gives 13, and
                // 12.4f gives 12.
                left = MathKt.roundToInt(rect.getLeft());
                impl.updateRememberedValue(left);
            }
            int anchorX = ((Number) left).intValue();
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-345240117);
            boolean topChanged = impl.changed(rect);
            Object top = impl.rememberedValue();
            if (topChanged || top == empty) {
                // The top edge is rounded the same way, again recomputed only when the Rect itself
                // changes.
                top = MathKt.roundToInt(rect.getTop());
                impl.updateRememberedValue(top);
            }
            int anchorY = ((Number) top).intValue();
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-345240029);
            boolean rectChanged = impl.changed(rect);
            Density density = this.density;
            // The width depends on both the Rect and the density, so a change in either one
            // triggers a new conversion.
            boolean widthChanged = rectChanged | impl.changed(density);
            Object width = impl.rememberedValue();
            if (widthChanged || width == empty) {
                // Converts pixels to dp by dividing by the density. For example, a 540 px anchor
                // at density 2.0 gives 270 dp, and that value becomes the width passed to the
                // popup content.
                float widthDp = DensityJvm.toDp_u2uoSUM(density, rect.getWidth());
                width = DpJvm.box_impl(widthDp);
                impl.updateRememberedValue(width);
            }
            float anchorWidth = ((Dp) width).getValue();
            impl.endReplaceableGroup();
            // The position provider is rebuilt on every pass from the rounded anchor corner, the
            // density and the insets, and it is what places the popup window.
            AnchorPopupPosition positionProvider = new AnchorPopupPosition(anchorY, density, anchorX, insets);
            impl.startReplaceableGroup(-345239312);
            boolean requesterChanged = impl.changed(focusRequester);
            Object dismiss = impl.rememberedValue();
            // The dismiss callback is rebuilt only when focusRequester changes. It also captures
            // expanded, but expanded is not used as a key here.
            if (requesterChanged || dismiss == empty) {
                dismiss = new FocusAction(focusRequester, expanded, 0);
                impl.updateRememberedValue(dismiss);
            }
            Function0 onDismiss = (Function0) dismiss;
            impl.endReplaceableGroup();
            // These properties make the popup focusable and dismissible by the back button or a
            // tap outside, with clipping turned off. The content receives the anchor width in dp
            // along with the items, the selection state and the callbacks.
            AndroidPopup_androidKt.Popup(positionProvider, onDismiss,
                    new PopupProperties(true, true, true, SecureFlagPolicy.Inherit, true, false),
                    (Function2) ComposableLambdaKt.composableLambda(impl, -971999600, true,
                    new PopupSurfaceContent(this.view, this.density, popupFlag, selectedIndex, insets, colors,
                            anchorWidth, styles, itemHeight, items, maxVisibleItems, holder, this.enabled, this.text,
                            onItemSelected, this.focusRequester, selectionState, this.expanded)), impl,
                    3456, 0);
        }
        return unit;
    }
}
