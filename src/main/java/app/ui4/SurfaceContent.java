/*
 * Restart lambda for ButtonStyles.tertiaryButton. It holds every argument of one call, covering
 * the layout, loading, styling, image, text and click settings, and replays them when the
 * recompose scope reruns. The two changed-flag words and the defaults mask are stored with them,
 * so the rerun compares parameters against the same caller information as the first call.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SurfaceContent extends Lambda implements Function2 {

    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final boolean selected;
    public final LoadRequest loadRequest;
    public final ButtonPosition buttonPosition;
    public final StyleSize styleSize;
    public final ButtonShadow buttonShadow;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final PaddingValues iconPadding;
    public final ImageAttributes2 leadingImage;
    public final TextAttributes2 textAttributes;
    public final ImageAttributes2 trailingImage;
    public final ButtonBackground background;
    public final Function0 onClick;
    /**
     * The first changed-flag word, which is the one that gets bit 1 set on rerun.
     */
    public final int changed;
    /**
     * The second changed-flag word, passed on without bit 1.
     */
    public final int changed1;
    /**
     * Defaults mask marking which arguments the original caller left out.
     */
    public final int defaults;

    public SurfaceContent(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled,
            boolean selected, LoadRequest loadRequest, ButtonPosition buttonPosition, StyleSize styleSize,
            ButtonShadow buttonShadow, Shape shape, PaddingValues contentPadding, PaddingValues iconPadding,
            ImageAttributes2 leadingImage, TextAttributes2 textAttributes, ImageAttributes2 trailingImage,
            ButtonBackground background, Function0 onClick, int changed, int changed1, int defaults) {
        // Arity 2, for the composer and changed-int pair that invoke unpacks.
        super(2);
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.selected = selected;
        this.loadRequest = loadRequest;
        this.buttonPosition = buttonPosition;
        this.styleSize = styleSize;
        this.buttonShadow = buttonShadow;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.iconPadding = iconPadding;
        this.leadingImage = leadingImage;
        this.textAttributes = textAttributes;
        this.trailingImage = trailingImage;
        this.background = background;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The invoke argument's flags are not used. Instead the stored first word is marked with
        // bit 1, both words go through updateChangedFlags, and defaults is passed as stored.
        ButtonStyles.tertiaryButton(this.modifier, this.interactionSource, this.enabled, this.selected,
                this.loadRequest, this.buttonPosition, this.styleSize, this.buttonShadow, this.shape,
                this.contentPadding, this.iconPadding, this.leadingImage, this.textAttributes, this.trailingImage,
                this.background, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
