/*
 * Continuation object for one collector's suspended emit call. It holds the resumed result and the
 * state label. On resume it passes itself back into the same collector's emit.
 */
package app.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CitySearchCollector collector;

    public EmitContinuation(CitySearchCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption for the state machine in emit.
        this.label |= Integer.MIN_VALUE;
        // Resumption re-enters emit with a null value and this object as the continuation.
        return this.collector.emit(null, this);
    }
}
