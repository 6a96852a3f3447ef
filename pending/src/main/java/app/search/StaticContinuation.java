/*
 * Continuation for the suspending ParamsRequest.appendDeviceIds. When resumed, invokeSuspend
 * stores the outcome and sets the sign bit of label, then calls appendDeviceIds again with this
 * object, whose fields hold that call's state.
 */
package app.search;

import app.ui2.ValueHolder2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticContinuation extends ContinuationImpl {
    public ParamsRequest owner;
    public ValueHolder2 first;
    public ValueHolder2 second;
    public Object result;
    public int label;
    public final ParamsRequest switchRef;

    public StaticContinuation(ParamsRequest switchRef, Continuation completion) {
        super(completion);
        this.switchRef = switchRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result and the flagged label are both written before re-entering, so appendDeviceIds
        // finds them on this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ParamsRequest.appendDeviceIds(this.switchRef, this);
    }
}
