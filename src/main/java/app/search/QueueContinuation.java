/*
 * Continuation for PaymentUtils.pingNextHost that carries the loop index, the Descriptor array,
 * the int ref and the boolean holder between steps. On resume, the sign bit set on label tells
 * pingNextHost it is continuing rather than starting.
 */
package app.search;

import app.text.Descriptor;
import app.ui2.BooleanHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Saves the loop state across suspension and re-enters PaymentUtils.pingNextHost with a delay of 0.
 */
public final class QueueContinuation extends ContinuationImpl {
    public Object result;
    public int index;
    public Descriptor[] rules;
    public Ref.IntRef queueItem;
    public BooleanHolder source;
    public int label;

    public QueueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PaymentUtils.pingNextHost(0L, this);
    }
}
