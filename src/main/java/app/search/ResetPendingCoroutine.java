/*
 * Coroutine body that abandons key generation. It clears PaymentUtils.keyGenerationStarted and, if
 * a KeyRequest is pending, notifies its listener with the stored request code, null values, false
 * and the request's interactive flag. This is the same step as the no-key branch of
 * ReconnectCoroutine.
 */
package app.search;

import callbacks.KeyRequest;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ResetPendingCoroutine(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetPendingCoroutine(this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetPendingCoroutine coroutine = (ResetPendingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PaymentUtils.keyGenerationStarted = false;
        KeyRequest holder = PaymentUtils.keyRequest;
        if (holder != null) {
            // The listener is reached through a weak reference; once it is collected,
            // PaymentUtils.keyRequest is cleared instead, while a notified request is left in
            // place.
            SecureChannelListener listener = (SecureChannelListener) holder.contextRef.get();
            if (listener != null) {
                listener.notifyConnected(PaymentUtils.keyRequestCode, null, null, null, false, holder.interactive, null);
            } else {
                PaymentUtils.keyRequest = null;
            }
        }
        return Unit.INSTANCE;
    }
}
