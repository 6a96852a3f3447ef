/*
 * Replay callback for ButtonStyles.secondaryGrayButton. The constructor stores the full argument
 * list of one call, and invoke issues that call again with the composer it receives. Arguments are
 * forwarded purely by position, so a new parameter must be added at the same index in the
 * constructor, the field list and the invoke call. The fields are final, so each invocation
 * repeats identical inputs.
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

public final class IconButton extends Lambda implements Function2 {
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final boolean selected;
    public final LoadRequest colors;
    public final ButtonPosition elevation;
    public final StyleSize border;
    public final BorderStyle contentPadding;
    public final ButtonShadow shape;
    public final ButtonBackground padding;
    public final Shape shape2;
    public final PaddingValues paddingValues;
    public final PaddingValues paddingValues2;
    public final ImageAttributes2 scaleBox;
    public final TextAttributes2 iconBox;
    public final TextAttributes2 iconBox2;
    public final ImageAttributes2 scaleBox2;
    public final Function0 content;
    /**
     * changedFlags and changedFlags2 are adjusted through updateChangedFlags before being
     * forwarded; defaultFlags is forwarded unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public IconButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest colors, ButtonPosition elevation, StyleSize border, BorderStyle contentPadding, ButtonShadow shape, ButtonBackground padding, Shape shape2, PaddingValues paddingValues, PaddingValues paddingValues2, ImageAttributes2 scaleBox, TextAttributes2 iconBox, TextAttributes2 iconBox2, ImageAttributes2 scaleBox2, Function0 content, int changedFlags, int changedFlags2, int defaultFlags) {
        // Arity 2 matches invoke(composer, changed) from Function2.
        super(2);
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.selected = selected;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.padding = padding;
        this.shape2 = shape2;
        this.paddingValues = paddingValues;
        this.paddingValues2 = paddingValues2;
        this.scaleBox = scaleBox;
        this.iconBox = iconBox;
        this.iconBox2 = iconBox2;
        this.scaleBox2 = scaleBox2;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed argument is read but not used; only the stored masks reach the
        // button call.
        int changed = this.changedFlags;
        int changed2 = this.changedFlags2;
        // Bit 1 is ORed into the first mask only before adjustment. A stored changedFlags of 4 is
        // passed as updateChangedFlags(5), and changedFlags2 is adjusted as stored.
        ButtonStyles.secondaryGrayButton(this.modifier, this.interactionSource, this.enabled, this.selected, this.colors, this.elevation, this.border, this.contentPadding, this.shape, this.padding, this.shape2, this.paddingValues, this.paddingValues2, this.scaleBox, this.iconBox, this.iconBox2, this.scaleBox2, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed2), this.defaultFlags);
        // Unit satisfies the Object return of the Kotlin function type.
        return Unit.INSTANCE;
    }
}
