/*
 * Holds every argument of one TextFieldKt.OutlinedContainer call so that the call can be replayed
 * later with a new Composer. The constructor only stores its arguments. invoke passes them back in
 * the same order, together with the composer and rebuilt flag masks. The parameters' change flags
 * are split between changedBits and changedBits2, and defaultBits tells the callee which
 * parameters should take their default values.
 */
package app.ui4;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.LayoutDirection;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Arity 2 matches Compose's (Composer, Int) restart shape. Every field is final, so each replay
 * passes the same arguments.
 */
public final class ButtonLambda extends Lambda implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final InteractionSource interactionSource;
    public final TextFieldColors2 colors;
    public final Shape shape;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final int size;
    public final boolean loading;
    public final Integer badgeCount;
    public final TextFieldType progress;
    public final AppTypography2 textStyle;
    public final ComposableSizes labelStyle;
    public final ColorScheme2 contentColor;
    public final LayoutDirection layoutDirection;
    public final Function3 content;
    /**
     * Change flags for the first group of parameters. Only this mask gets bit 0 set in invoke;
     * changedBits2 is passed through updateChangedFlags without it.
     */
    public final int changedBits;
    public final int changedBits2;
    /**
     * Mask of parameters that were left at their defaults. It is forwarded to the callee
     * unchanged.
     */
    public final int defaultBits;

    public ButtonLambda(boolean enabled, boolean selected, InteractionSource interactionSource, TextFieldColors2 colors, Shape shape, float horizontalPadding, float verticalPadding, int size, boolean loading, Integer badgeCount, TextFieldType progress, AppTypography2 textStyle, ComposableSizes labelStyle, ColorScheme2 contentColor, LayoutDirection layoutDirection, Function3 content, int changedBits, int changedBits2, int defaultBits) {
        super(2);
        this.enabled = enabled;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.size = size;
        this.loading = loading;
        this.badgeCount = badgeCount;
        this.progress = progress;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.contentColor = contentColor;
        this.layoutDirection = layoutDirection;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of a Compose changed mask is the force flag, so the replayed call cannot skip. For
        // example, changedBits 0x12 becomes 0x13 before updateChangedFlags sees it.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        TextFieldKt.OutlinedContainer(this.enabled, this.selected, this.interactionSource, this.colors, this.shape, this.horizontalPadding, this.verticalPadding, this.size, this.loading, this.badgeCount, this.progress, this.textStyle, this.labelStyle, this.contentColor, this.layoutDirection, this.content, composer, compositeKeyHash, RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.defaultBits);
        return Unit.INSTANCE;
    }
}
