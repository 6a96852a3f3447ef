/*
 * Replay callback for the autoSizeText composable. The constructor captures every argument of one
 * call, and invoke repeats that call with whatever composer it is given. All fields are final, so
 * each invocation passes the same values. The fields are forwarded strictly by position: a new
 * parameter must go in at the matching place in the constructor, the field list and the call.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutoSizeTextLambda extends Lambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final long letterSpacing;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long lineHeight;
    public final TextDecoration textDecoration;
    public final int overflow;
    public final long textIndent;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int textAlign;
    public final TextStyle textStyle;
    public final float alpha;
    public final Function1 onTextLayout;
    /**
     * The two change masks are passed through updateChangedFlags on each replay, while
     * defaultFlags is passed through unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public AutoSizeTextLambda(String text, Modifier modifier, long color, long backgroundColor, long letterSpacing, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long lineHeight, TextDecoration textDecoration, int overflow, long textIndent, int maxLines, boolean softWrap, int minLines, int textAlign, TextStyle textStyle, float alpha, Function1 onTextLayout, int changedFlags, int changedFlags2, int defaultFlags) {
        // Arity 2 matches invoke(composer, changed) declared by Function2.
        super(2);
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.letterSpacing = letterSpacing;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.textDecoration = textDecoration;
        this.overflow = overflow;
        this.textIndent = textIndent;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.textAlign = textAlign;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.onTextLayout = onTextLayout;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The caller's changed value is read and discarded; the masks stored at construction drive
        // the call instead.
        int changed = this.changedFlags;
        int changed2 = this.changedFlags2;
        // The lowest bit is ORed into the first mask before updateChangedFlags adjusts it, while
        // the second mask is adjusted without it. For example, a stored changedFlags of 0 is
        // passed as updateChangedFlags(1).
        AutoSizeTextKt.autoSizeText(this.text, this.modifier, this.color, this.backgroundColor, this.letterSpacing, this.fontStyle, this.fontWeight, this.fontFamily, this.lineHeight, this.textDecoration, this.overflow, this.textIndent, this.maxLines, this.softWrap, this.minLines, this.textAlign, this.textStyle, this.alpha, this.onTextLayout, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed2), this.defaultFlags);
        // Unit is returned because the Kotlin function type requires a value.
        return Unit.INSTANCE;
    }
}
