/*
 * Holds the suspension state of ApiRequest2.fetchResponse: each resume stores the incoming value
 * and re-enters fetchResponse with this object.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class RequestContinuation extends ContinuationImpl {
    public final ApiRequest2 owner;
    public Object result;
    public int label;

    public RequestContinuation(ApiRequest2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object in) {
        this.result = in;
        // Sets the top bit of label before re-entry; the lower bits keep the stored label.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.fetchResponse(this);
    }
}
