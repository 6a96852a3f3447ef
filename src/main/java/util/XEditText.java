/*
 * An EditText that installs itself as the first input filter, whatever filters are set later. Its
 * filter strips spans lacking the 0x100 flag from inserts of more than one character. It returns a
 * new SpannableString only when at least one span had to be dropped, and null otherwise.
 */
package util;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import app.market.ArrayUtils;

public class XEditText extends EditText implements InputFilter {
    /**
     * Cached one-element array used when setFilters receives null or an empty array.
     */
    public InputFilter[] selfFilters;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Re-applies the current filters so they pass through the overriding setFilters and gain
        // this filter in front.
        this.setFilters(this.getFilters());
    }

    /*
     * Returns a copy of the inserted text that keeps only the spans flagged 0x100,
     * or null to keep the source unchanged.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Spanned spannedSource = source instanceof Spanned ? (Spanned) source : null;
        if (spannedSource == null) {
            return null;
        }
        // Inserts of zero or one character are never rewritten.
        if (end - start <= 1 || spannedSource.nextSpanTransition(start - 1, end, null) < start) {
            spannedSource = null;
        }
        if (spannedSource == null) {
            return null;
        }
        Object[] spans = spannedSource.getSpans(start, end, Object.class);
        SpannableString copy = null;
        int lastIndex = ArrayUtils.lastIndex(spans);
        // Walks spans from last to first; no copy exists until the first unflagged span is met,
        // and every span seen before that one was flagged.
        for (int i = lastIndex; -1 < i; --i) {
            Object tag = spans[i];
            if (tag == null) continue;
            int spanFlags = spannedSource.getSpanFlags(tag);
            if ((spanFlags & 256) == 0) {
                if (copy != null) continue;
                // The copy holds only the inserted range, so span offsets below are shifted back
                // by start.
                String text = source.toString().substring(start, end);
                copy = new SpannableString(text);
                // The spans after index i were all flagged, so they are added now from last to
                // first, matching the main loop's order.
                int firstCopied = i + 1;
                if (firstCopied > lastIndex) {
                    continue;
                }
                int j = lastIndex;
                while (true) {
                    Object obj = spans[j];
                    int spanStart = spannedSource.getSpanStart(obj) - start;
                    int spanEnd = spannedSource.getSpanEnd(obj) - start;
                    copy.setSpan(obj, spanStart, spanEnd, spannedSource.getSpanFlags(obj));
                    if (j == firstCopied) break;
                    --j;
                }
            } else {
                // Flagged spans met once the copy exists are kept; later unflagged ones reach the
                // other branch and are skipped.
                if (copy == null) continue;
                copy.setSpan(tag, spannedSource.getSpanStart(tag) - start, spannedSource.getSpanEnd(tag) - start, spanFlags);
            }
        }
        return copy;
    }

    @Override
    public void setFilters(InputFilter[] value) {
        int length;
        if (value != null && (length = value.length) > 0) {
            // Example: two given filters become a three-element array with this at index 0, so
            // this filter runs first.
            InputFilter[] filters = new InputFilter[length + 1];
            System.arraycopy(value, 0, filters, 1, length);
            filters[0] = this;
            super.setFilters(filters);
            return;
        }
        InputFilter[] filters = this.selfFilters;
        if (filters == null) {
            filters = new InputFilter[]{this};
            this.selfFilters = filters;
        }
        super.setFilters(filters);
    }
}
