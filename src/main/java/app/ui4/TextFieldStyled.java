/*
 * Re-runs TextFieldKt.InlineSuggestion as an arity-two composer callback, using arguments captured
 * at construction. Each invoke passes the stored changedFlags with bit 0 set, adjusted by
 * updateChangedFlags, along with the stored defaultFlags.
 */
package app.ui4;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Its only state is its final fields, so repeated invokes recompose the same call with the same
 * arguments.
 */
public final class TextFieldStyled extends Lambda implements Function2 {
    public final String text;
    public final TextStyle textStyle;
    public final TextFieldColors2 colors;
    public final boolean enabled;
    public final boolean singleLine;
    public final boolean isError;
    public final InteractionSource interactionSource;
    public final String placeholder;
    public final Function1 placeholderContent;
    public final Function2 trailingContent;
    /**
     * This is the caller's changed-flag word, and bit 0 is added to it on each invoke.
     */
    public final int changedFlags;
    /**
     * This default-argument mask is passed through unchanged as the last argument.
     */
    public final int defaultFlags;


    public TextFieldStyled(String text, TextStyle textStyle, TextFieldColors2 colors, boolean enabled,
                           boolean singleLine, boolean isError, InteractionSource interactionSource,
                           String placeholder, Function1 placeholderContent, Function2 trailingContent,
                           int changedFlags, int defaultFlags) {
        super(2);
        this.text = text;
        this.textStyle = textStyle;
        this.colors = colors;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.isError = isError;
        this.interactionSource = interactionSource;
        this.placeholder = placeholder;
        this.placeholderContent = placeholderContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        ((Number) $changed).intValue();
        // For example, a changedFlags value of 16 becomes 17 before updateChangedFlags processes
        // it.
        TextFieldKt.InlineSuggestion(this.text, this.textStyle, this.colors, this.enabled, this.singleLine, this.isError, this.interactionSource, this.placeholder, this.placeholderContent, this.trailingContent, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
