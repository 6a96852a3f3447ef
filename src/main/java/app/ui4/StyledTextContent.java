/*
 * Restart lambda that runs LinkTextKt.AnnotatedText again with the complete set of text and
 * styling arguments captured at construction. Each of the seventeen values is kept in its own
 * field and passed back in the same position, followed by the three changed-flag words. Compose
 * invokes it with a Composer, and the lambda forwards that Composer to the call so the text is
 * recomposed with unchanged inputs.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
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

public final class StyledTextContent extends Lambda implements Function2 {
    public final AnnotatedString $text;
    public final Modifier $modifier;
    public final long $color;
    public final long $backgroundColor;
    public final FontStyle $fontStyle;
    public final FontWeight $fontWeight;
    public final FontFamily $fontFamily;
    public final long $letterSpacing;
    public final TextDecoration $textDecoration;
    public final TextAlign $textAlign;
    public final long $lineHeight;
    public final int $maxLines;
    public final boolean $softWrap;
    public final int $overflow;
    public final Function1 $onTextLayout;
    public final TextStyle $style;
    public final Function1 $onClick;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * Arguments are stored by position: the third goes to $color, the fourth to $backgroundColor,
     * the sixth to $fontWeight, the seventh to $fontFamily, the ninth to $textDecoration and the
     * eleventh to $lineHeight. The rest follow the same field order, so callers must pass values
     * in the order of the field list.
     */
    public StyledTextContent(AnnotatedString text, Modifier modifier, long boxes, long textColor, FontStyle fontStyle, FontWeight familyName, FontFamily size, long lineHeight, TextDecoration fontWeight, TextAlign height, long textAlign, int underline, boolean padding, int textReverse, Function1 attributes, TextStyle rawAttributes, Function1 letterSpacing, int changed, int changed1, int changed2) {
        super(2);
        this.$text = text;
        this.$modifier = modifier;
        this.$color = boxes;
        this.$backgroundColor = textColor;
        this.$fontStyle = fontStyle;
        this.$fontWeight = familyName;
        this.$fontFamily = size;
        this.$letterSpacing = lineHeight;
        this.$textDecoration = fontWeight;
        this.$textAlign = height;
        this.$lineHeight = textAlign;
        this.$maxLines = underline;
        this.$softWrap = padding;
        this.$overflow = textReverse;
        this.$onTextLayout = attributes;
        this.$style = rawAttributes;
        this.$onClick = letterSpacing;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number)obj2).intValue();
        // The int argument is read and discarded. Bit 0 is ORed into $changed before
        // updateChangedFlags, $changed1 goes through updateChangedFlags with no bit added, and
        // $changed2 is forwarded raw.
        LinkTextKt.AnnotatedText(this.$text, this.$modifier, this.$color, this.$backgroundColor, this.$fontStyle, this.$fontWeight, this.$fontFamily, this.$letterSpacing, this.$textDecoration, this.$textAlign, this.$lineHeight, this.$maxLines, this.$softWrap, this.$overflow, this.$onTextLayout, this.$style, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$changed2);
        return Unit.INSTANCE;
    }
}
