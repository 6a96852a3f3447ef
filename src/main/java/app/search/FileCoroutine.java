/*
 * Continuation frame for PaymentUtils.loadCachedBitmap that holds its working values across
 * suspension. On resume it records the result, sets the top bit of state and re-enters
 * loadCachedBitmap, passing null for every argument except this frame.
 */
package app.search;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileCoroutine extends ContinuationImpl {
    public Object target;
    public Object callback;
    public Object sink;
    public Object cacheKey;
    public File file;
    public String name;
    public Object result;
    public int state;

    public FileCoroutine(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return PaymentUtils.loadCachedBitmap(null, null, null, null, null, null, this);
    }
}
