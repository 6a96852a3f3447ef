package app.search;

import t8.new_;
import v8.for_;

/**
 * Stores the resumed value and re-enters owner.resumeWith with itself.
 */
public final class RequestContinuation extends for_ {
    public final ApiRequest2 owner;
    public Object result;
    public int label;

    public RequestContinuation(ApiRequest2 owner, new_ continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object in) {
        this.result = in;
        // Only the sign bit is added, so the lower bits of label keep their value.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
