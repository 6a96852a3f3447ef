package app.search;

import app.text.Descriptor;

import android.content.Context;

import t8.Continuation;

import java.io.Serializable;

/**
 * Continuation for ApiCall.run. It passes itself back to run together with the result it was
 * resumed with.
 */
public final class ClickCounter extends v8.for_ {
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
    public b9.com5 sourceTask;
    public b9.com7 firstStep;
    public b9.com7 secondStep;
    public b9.com5 thirdTask;
    public b9.com7 fourthStep;
    public b9.com3 fifthStep;
    public b9.com7 sixthStep;
    public Context context;
    public String key;
    public b9.com3 nextStep;
    public StringBuilder builder;
    public b9.com3 lastStep;
    public Object data;
    public b9.com7 finalStep;
    public b9.com5 queryTask;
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
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Only the sign bit is set. The lower bits of state keep the step value run stored.
        this.state |= Integer.MIN_VALUE;
        return ApiCall.run(this.owner, this);
    }
}
