/*
 * Chooses between a medium and a condensed typeface while measuring, by setting it on the
 * FontSpan2 that setText wraps around non-empty text and on the paints. Medium is tried first. An
 * ellipsized last line switches to condensed, and a medium layout of several lines is measured
 * again in condensed, keeping condensed only if it needs fewer lines. Without the span or either
 * typeface, it measures as a plain TextView.
 */
package util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui2.TypefaceUtils;
import app.ui2.FontSpan2;

/**
 * Switches to the condensed typeface when the medium one gets ellipsized
 * or when the condensed one needs fewer lines.
 */
public final class MediumCondensedSingleLineTextView extends TextView {
    public MediumCondensedSingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Span that carries the typeface of the text.
     */
    public FontSpan2 span;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (span != null) {

            // Obtain dependencies
            var mediumTypeface = TypefaceUtils.medium;

            if (mediumTypeface != null) {

                var condensedTypeface = TypefaceUtils.mediumCondensed;

                if (condensedTypeface != null) {

                    // Switch to medium
                    span.typeface = mediumTypeface;

                    { var paint = getPaint();
                         if (paint != null) { paint.setTypeface(mediumTypeface); }}

                    // Invalidate earlier measuring
                    { var layout = getLayout();
                        // Widening the cached layout by one pixel makes it differ from the width
                        // the next measure asks for, so the layout is rebuilt with the new
                        // typeface instead of reused; each later switch repeats this step.
                        if (layout != null) { layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                           { var paint = layout.getPaint();
                                if (paint != null) { paint.setTypeface(mediumTypeface); }}}}
                    // Measure width with medium font
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                    var layout = getLayout();
                    if (layout == null) return;
                    var lineCount = layout.getLineCount();
                    // An ellipsis on the last line means the text did not fit in medium.
                    if (layout.getEllipsisCount(lineCount - 1) <= 0) {
                        // No ellipsis after medium

                        // Try to switch to condensed for multiple lines
                        if (lineCount <= 1) return;

                        // Example: medium wraps to 3 lines. If condensed needs 2 lines, condensed
                        // stays and the method returns; if it still needs 3, medium is restored
                        // and measured again at the end.
                        span.typeface = condensedTypeface;
                        var paint = getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);
                        paint = layout.getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);
                        layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                        // Measure with condensed font
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                        layout = getLayout();
                        // Returning here skips the final measure and keeps the condensed result
                        // just computed.
                        if (layout == null || layout.getLineCount() < lineCount) return;

                        // Condensed saves no line: switch back to medium
                        span.typeface = mediumTypeface;
                        paint = getPaint();
                        if (paint != null) paint.setTypeface(mediumTypeface);
                        layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                        paint = layout.getPaint();
                        if (paint != null) paint.setTypeface(mediumTypeface);
                    } else {
                        // Switch to condensed when medium is ellipsized
                        span.typeface = condensedTypeface;
                        var paint = getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);
                        paint = layout.getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);
                        layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                    }
                }
            }
        }
        // Final measure for three cases: the restored medium typeface, the ellipsized case now in
        // condensed, and views without the span or typefaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // The span is installed only for non-empty text when both typefaces are loaded; the
        // switching in onMeasure depends on it.
        if (text != null && text.length() != 0 && TypefaceUtils.medium != null && TypefaceUtils.mediumCondensed != null) {
            var ss = new SpannableString(text);
            var span = new FontSpan2(4);
            ss.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.span = span;
            text = ss;
        }
        super.setText(text, type);
    }
}
