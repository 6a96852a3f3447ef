package app.search;

import app.text.Descriptor;
import app.ui2.BooleanHolder;

/**
 * Saves the loop state across suspension and re-enters CellUtils.retryFetch with a delay of 0.
 */
public final class QueueContinuation extends v8.for_ {
    public Object result;
    public int index;
    public Descriptor[] rules;
    public b9.com5 queueItem;
    public BooleanHolder source;
    public int label;

    public QueueContinuation(t8.new_ continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        return CellUtils.retryFetch(0L, this);
    }
}
