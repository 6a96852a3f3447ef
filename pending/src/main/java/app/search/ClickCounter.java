/*
 * Keeps ApiCall.run's place while it is suspended: each time the coroutine machinery resumes it,
 * invokeSuspend records the result, flags state and calls run again with this same object. The
 * public fields are left for run to fill and read; this class itself touches only resultValue,
 * state and owner.
 */
package app.search;

import app.text.Descriptor;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;

/**
 * Continuation for ApiCall.run. It passes itself back to run together with the result it was
 * resumed with.
 */
public final class ClickCounter extends ContinuationImpl {
    public int position;
    public int index;
    public int count;
    public int total;
    public int length;
    public boolean done;
    public long longValue;
    public Object resultValue;
    public int state;
    public Descriptor[] auxes;
    public StringBuilder messageBuilder;
    public Ref.IntRef sourceTask;
    public Ref.ObjectRef firstStep;
    public Ref.ObjectRef secondStep;
    public Ref.IntRef thirdTask;
    public Ref.ObjectRef fourthStep;
    public Ref.BooleanRef fifthStep;
    public Ref.ObjectRef sixthStep;
    public Context context;
    public String key;
    public Ref.BooleanRef nextStep;
    public StringBuilder builder;
    public Ref.BooleanRef lastStep;
    public Object data;
    public Ref.ObjectRef finalStep;
    public Ref.IntRef queryTask;
    public Tracker session;
    public ApiCall handler;
    public Object value;
    public Serializable stored;
    public Object payload;
    public Object pending;
    public Serializable serialized;
    public Object extra;
    public Object temp;
    public final ApiCall owner;

    public ClickCounter(ApiCall owner, Continuation completion) {
        // ContinuationImpl resumes completion once invokeSuspend returns a value other than the
        // suspension marker.
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored first, so run can read the resumed value from this object.
        this.resultValue = result;
        // Only the sign bit is set. The lower bits of state keep the step value run stored.
        this.state |= Integer.MIN_VALUE;
        // Whatever run returns, including the suspension marker, goes straight back to
        // ContinuationImpl.
        return ApiCall.run(this.owner, this);
    }
}
