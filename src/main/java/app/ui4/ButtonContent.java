/*
 * Captures every argument of a button call so the button can be run again later as a Function2 of
 * a Composer and an int. The mode fixed at construction picks the renderer: 0 calls
 * ButtonStyles.flatStrokeButton, any other value calls ButtonStyles.secondaryButton, both with the
 * same arguments in the same order. invoke only unboxes its arguments, delegates to render and
 * returns Unit.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ButtonContent extends Lambda implements Function2 {
    /**
     * Only 0 is told apart; every other value behaves alike.
     */
    public final int mode;
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final boolean selected;
    public final ButtonShadow shadow;
    public final BorderStyle border;
    public final ButtonPosition position;
    public final StyleSize size;
    public final LoadRequest loadRequest;
    public final ButtonBackground background;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final PaddingValues innerPadding;
    public final ImageAttributes2 leadingImage;
    public final TextAttributes2 text;
    public final ImageAttributes2 trailingImage;
    public final Function0 onClick;
    /**
     * changed, changed1 and defaults are the flag words of the original call: two words of
     * per-parameter change bits and one bitmask of parameters that took their defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Argument order differs from field order: loadRequest precedes position, size, border and
     * shadow, matching the order render passes them on; i, i2 and i3 become changed, changed1 and
     * defaults, and mode comes last.
     */
    public ButtonContent(
            Modifier modifier,
            MutableInteractionSource mutableInteractionSource,
            boolean z,
            boolean z2,
            LoadRequest loadRequest,
            ButtonPosition buttonPosition,
            StyleSize styleSize,
            BorderStyle borderStyle,
            ButtonShadow buttonShadow,
            ButtonBackground buttonBackground,
            Shape shape,
            PaddingValues paddingValues,
            PaddingValues paddingValues2,
            ImageAttributes2 imageAttributes2,
            TextAttributes2 textAttributes2,
            ImageAttributes2 imageAttributes22,
            Function0 function0,
            int i,
            int i2,
            int i3,
            int mode) {
        super(2);
        this.mode = mode;
        this.modifier = modifier;
        this.interactionSource = mutableInteractionSource;
        this.enabled = z;
        this.selected = z2;
        this.shadow = buttonShadow;
        this.border = borderStyle;
        this.position = buttonPosition;
        this.size = styleSize;
        this.loadRequest = loadRequest;
        this.background = buttonBackground;
        this.shape = shape;
        this.contentPadding = paddingValues;
        this.innerPadding = paddingValues2;
        this.leadingImage = imageAttributes2;
        this.text = textAttributes2;
        this.trailingImage = imageAttributes22;
        this.onClick = function0;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    public final void render(Composer composer, int i) {
        int mode = this.mode;
        int changed1 = this.changed1;
        int changed = this.changed;
        switch (mode) {
            case 0:
                // changed | 1 sets bit 0, the Compose flag that forces the callee to recompose
                // instead of skipping; both change words pass through updateChangedFlags, while
                // defaults is passed as captured.
                ButtonStyles.flatStrokeButton(modifier, interactionSource, enabled, selected, loadRequest, position, size, border,
                        shadow, background, shape, contentPadding, innerPadding, leadingImage, text,
                        trailingImage, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                return;
            // Every mode other than 0, not only 1, lands here.
            default:
                ButtonStyles.secondaryButton(modifier, interactionSource, enabled, selected, loadRequest, position, size, border,
                        shadow, background, shape, contentPadding, innerPadding, leadingImage, text,
                        trailingImage, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                return;
        }
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        // Both branches are identical; the style is chosen inside render, so a new mode needs a
        // case only there.
        switch (this.mode) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return unitValue;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return unitValue;
        }
    }
}
