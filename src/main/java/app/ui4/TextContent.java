/*
 * Restart lambda for LinkTextKt.LinkText. It holds the text together with its color, link, font,
 * spacing, alignment, overflow, line, layout-callback, style and click settings from one call, and
 * replays them when the recompose scope reruns. The two changed-flag words and the defaults mask
 * travel with the arguments, so the rerun sees the same parameter state the first call reported.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextContent extends Lambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    /**
     * Paired with linkColor below, and passed to LinkText as is.
     */
    public final boolean linkEnabled;
    public final long linkColor;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * The overflow mode is held as a plain int and handed to LinkText unchanged.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * Paired with onClick, and both are forwarded together as the last two content arguments.
     */
    public final boolean clickable;
    public final Function1 onClick;
    /**
     * The first changed-flag word, marked with bit 1 on rerun.
     */
    public final int changed;
    public final int changed1;
    /**
     * Defaults mask from the original call, forwarded without change.
     */
    public final int defaults;

    public TextContent(String text, Modifier modifier, long color, boolean linkEnabled, long linkColor, long fontSize,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, Function1 onTextLayout, TextStyle style, boolean clickable, Function1 onClick, int changed,
            int changed1, int defaults) {
        // Arity 2 matches the composer and changed-int pair passed to invoke.
        super(2);
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.linkEnabled = linkEnabled;
        this.linkColor = linkColor;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.clickable = clickable;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first stored word gets bit 1 before updateChangedFlags; the second passes
        // through it as stored.
        LinkTextKt.LinkText(this.text, this.modifier, this.color, this.linkEnabled, this.linkColor, this.fontSize,
                this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration,
                this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.onTextLayout,
                this.style, this.clickable, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
