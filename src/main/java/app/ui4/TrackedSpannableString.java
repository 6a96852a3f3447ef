/*
 * SpannableString that keeps its own list of span records. Each setSpan appends a RangedValue
 * holding the span and its range. removeSpan drops the records selected by an ActionHandler built
 * from that span.
 */
package app.ui4;

import app.ui.ActionHandler;
import kotlin.collections.CollectionsKt;

public final class TrackedSpannableString extends android.text.SpannableString {
    public final java.util.ArrayList spanRecords = new java.util.ArrayList();

    public TrackedSpannableString(CharSequence charSequence) {
        super(charSequence);
    }

    @Override
    public final void removeSpan(Object obj) {
        super.removeSpan(obj);
        CollectionsKt.removeAll(this.spanRecords, new ActionHandler(obj, 11));
    }

    @Override
    public final void setSpan(Object obj, int start, int end, int flags) {
        // The record is added only after the platform call returns, so a span the platform rejects
        // leaves no record.
        super.setSpan(obj, start, end, flags);
        this.spanRecords.add(new RangedValue(obj, start, end));
    }
}
