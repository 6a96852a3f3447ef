/*
 * Emoji edit text that registers itself as the first input filter. For inserted text of two or
 * more characters, it rebuilds the text keeping only spans flagged as composing and drops all
 * others. The existing filters keep their order after it.
 */
package util;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

public final class EmojiEditText extends androidx.emoji2.widget.EmojiEditText implements InputFilter {

    public EmojiEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Puts this filter ahead of the inherited ones.
        InputFilter[] filters = getFilters();
        if (filters != null) {
            int length = filters.length;
            // An empty filter array is treated like null, so the final array holds only this
            // filter.
            if (length <= 0) {
                filters = null;
            }
            if (filters != null) {
                // Copies the existing filters one slot later, so [A, B] becomes [this, A, B].
                InputFilter[] newFilters = new InputFilter[(length + 1)];
                int i = length + 1;
                for (int i2 = 0; i2 < i; i2++) {
                    newFilters[i2] = i2 == 0 ? this : filters[i2 - 1];
                }
                setFilters(newFilters);
                return;
            }
        }
        setFilters(new InputFilter[]{this});
    }

    // Returns a copy of the inserted text that keeps only its composing spans, or null to accept it unchanged.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableString spannable = null;
        // Plain text and inserts of zero or one character are accepted unchanged by returning
        // null.
        if ((source instanceof Spanned) && end - start > 1) {
            Spanned spannedSource = (Spanned) source;
            if (spannedSource.nextSpanTransition(start - 1, end, null) >= start) {
                Object[] spans = spannedSource.getSpans(start, end, Object.class);
                int length = spans.length - 1;
                // Spans are walked from last to first. Until the first non-composing span is met,
                // the composing spans passed are not copied yet.
                for (int i5 = length; -1 < i5; i5--) {
                    Object obj = spans[i5];
                    if (obj != null) {
                        int spanFlags = spannedSource.getSpanFlags(obj);
                        // 256 is SPAN_COMPOSING.
                        if ((spanFlags & 256) == 0) {
                            if (spannable == null) {
                                // At the first non-composing span, the copy is made from
                                // source[start, end), and the composing spans already passed
                                // (higher indices) are added with offsets shifted by start. With
                                // start 5, a span at 7–9 lands at 2–4.
                                SpannableString spannableString = new SpannableString(source.toString().substring(start, end));
                                int i6 = i5 + 1;
                                if (i6 <= length) {
                                    int i7 = length;
                                    while (true) {
                                        Object obj2 = spans[i7];
                                        spannableString.setSpan(obj2, spannedSource.getSpanStart(obj2) - start, spannedSource.getSpanEnd(obj2) - start, spannedSource.getSpanFlags(obj2));
                                        if (i7 == i6) {
                                            break;
                                        }
                                        i7--;
                                    }
                                }
                                spannable = spannableString;
                            }
                        } else if (spannable != null) {
                            // Composing spans met after the copy exists are added directly, and
                            // non-composing ones are skipped.
                            spannable.setSpan(obj, spannedSource.getSpanStart(obj) - start, spannedSource.getSpanEnd(obj) - start, spanFlags);
                        }
                    }
                }
                // Null here means every span was composing, so the text is accepted as is.
                return spannable;
            }
        }
        return null;
    }
}
