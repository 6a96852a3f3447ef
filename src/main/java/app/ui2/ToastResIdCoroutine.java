/*
 * Kotlin coroutine body that shows a toast whose text is a string resource id, resolved by
 * Toast.makeText against the chosen context. invoke builds a fresh copy for the given continuation
 * and runs invokeSuspend at once, with no suspension point inside. The context is
 * AppState.appContext if set, else an application-level context taken from the stored one.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.flow.AppState;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import common.CharMapper;

public final class ToastResIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final int messageRes;
    public final boolean isLong;

    public ToastResIdCoroutine(Context context, int messageRes, boolean isLong, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.messageRes = messageRes;
        this.isLong = isLong;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance carrying the same context, resource id and length
        // flag.
        return new ToastResIdCoroutine(context, messageRes, isLong, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastResIdCoroutine coroutine = (ToastResIdCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the result passed on resume holds a failure.
        ResultKt.throwOnFailure(result);
        Context context = AppState.appContext;
        if (context == null) {
            context = this.context;
            // Uses the stored context's application context first; if that is null, an Application
            // stays as is and an Activity or Service gives its Application.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                if (!(context instanceof Application)) {
                    if (context instanceof Activity) {
                        context = ((Activity) context).getApplication();
                    } else if (context instanceof Service) {
                        context = ((Service) context).getApplication();
                    } else {
                        context = applicationContext;
                    }
                }
            } else {
                context = applicationContext;
            }
        }
        // isLong maps to Toast.LENGTH_LONG (1), otherwise Toast.LENGTH_SHORT (0); showing is left
        // to CharMapper.showToast.
        CharMapper.showToast(Toast.makeText(context, messageRes, isLong ? 1 : 0));
        return Unit.INSTANCE;
    }
}
