/*
 * Coroutine body that reads a key pair, or null, from a shared Ref.ObjectRef. It clears
 * PaymentUtils.keyGenerationStarted, then takes one of two paths. With a key pair it starts card
 * initialisation through a new Tracker. Without one it notifies the listener of any pending
 * KeyRequest with its request code, null values and the request's interactive flag. create copies
 * the context and holder, and invoke runs the body straight through.
 */
package app.search;

import callbacks.KeyRequest;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Ref;

public final class ReconnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Ref.ObjectRef holder;

    public ReconnectCoroutine(Context context, Ref.ObjectRef holder, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReconnectCoroutine(this.context, this.holder, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReconnectCoroutine coroutine = (ReconnectCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // holder.element must be a KeyPair or null, or this cast throws.
        KeyPair keyPair = (KeyPair) this.holder.element;
        // The flag is cleared before either branch runs, so it is reset whether or not a key pair
        // arrived.
        PaymentUtils.keyGenerationStarted = false;
        if (keyPair == null) {
            KeyRequest pending = PaymentUtils.keyRequest;
            if (pending != null) {
                SecureChannelListener listener = (SecureChannelListener) pending.contextRef.get();
                // The listener is held weakly; if it has been collected, the pending request is
                // discarded instead of notified.
                if (listener != null) {
                    listener.notifyConnected(PaymentUtils.keyRequestCode, null, null, null, false, pending.interactive, null);
                } else {
                    PaymentUtils.keyRequest = null;
                }
            }
        } else {
            // Tracker.loaded is set before the new Tracker is built and the CardInitCallback
            // request is executed with the key pair.
            Tracker.loaded = true;
            Tracker tracker = new Tracker(this.context);
            new CardInitCallback(tracker, keyPair).execute();
        }
        return Unit.INSTANCE;
    }
}
