/*
 * Measures non-empty text in the medium typeface first and, when the checked line is ellipsized,
 * switches the span and paints to condensed and measures again. setText wraps the text in the
 * FontSpan2 whose typeface onMeasure sets. setEllipsize records whether truncation is at the
 * start, which decides whether the first or the last line is checked. MediumCondensedTextView
 * builds its width trimming on this measure.
 */
package util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui2.TypefaceUtils;
import app.ui2.FontSpan2;

/**
 * Switches to the condensed typeface when the medium one gets ellipsized.
 */
public class MediumCondensedTextViewNoExact extends TextView {
    public MediumCondensedTextViewNoExact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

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
                        // A cached layout one pixel wider no longer matches the coming measure, so
                        // it is rebuilt in medium instead of being kept from an earlier condensed
                        // pass.
                        if (layout != null) { layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                           { var paint = layout.getPaint();
                                if (paint != null) { paint.setTypeface(mediumTypeface); }}}}
                    // Measure width with medium font
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                    var layout = getLayout();
                    if (layout != null && layout.getEllipsisCount(startEllipsized? 0 : layout.getLineCount() - 1) > 0) {
                        // Switch to condensed when medium is ellipsized
                        span.typeface = condensedTypeface;
                        var paint = getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);
                        paint = layout.getPaint();
                        if (paint != null) paint.setTypeface(condensedTypeface);

                        layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    // Both typeface paths end here, so the trailing measure runs only when the
                    // span or a typeface is missing.
                    return;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Span that carries the typeface of the text.
     */
    public FontSpan2 span;

    /**
     * Whether the text is ellipsized at the start.
     */
    public boolean startEllipsized;

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        super.setEllipsize(where);
        // Updated on every setEllipsize call, so onMeasure checks the line where the ellipsis
        // would appear.
        startEllipsized = where == TextUtils.TruncateAt.START;
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Empty text, or text set while either typeface is missing, is passed on without the span.
        if (text != null && text.length() != 0 && TypefaceUtils.medium != null && TypefaceUtils.mediumCondensed != null) {
            var ss = new SpannableString(text);
            var span = new FontSpan2(5);
            ss.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.span = span;
            text = ss;
        }
        super.setText(text, type);
    }
}
