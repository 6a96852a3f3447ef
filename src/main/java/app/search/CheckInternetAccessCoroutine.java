/*
 * Coroutine body that checks whether a URL's host can be resolved and writes the outcome into a
 * shared BooleanHolder. create keeps the scope it is given, so invokeSuspend can skip the lookup
 * once that scope is no longer active. invoke creates a fresh instance and runs it straight
 * through.
 */
package app.search;

import android.net.Uri;

import app.ui2.BooleanHolder;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.net.InetAddress;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CheckInternetAccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BooleanHolder holder;
    public final String url;

    public CheckInternetAccessCoroutine(String url, Continuation completion, BooleanHolder holder) {
        super(2, completion);
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CheckInternetAccessCoroutine coroutine = new CheckInternetAccessCoroutine(this.url, completion, this.holder);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CheckInternetAccessCoroutine coroutine = (CheckInternetAccessCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            if (CoroutineScopeKt.isActive(scope)) {
                // getByName blocks on a name lookup and throws when the host cannot be resolved;
                // the catch then leaves holder.value as it was. A URL without a host gives null,
                // for which getByName returns the loopback address, so the holder becomes true.
                holder.value = InetAddress.getByName(Uri.parse(this.url).getHost()) != null;
            }
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
