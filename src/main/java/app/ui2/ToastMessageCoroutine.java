/*
 * Kotlin coroutine body that shows a toast with a given text. invoke makes a fresh copy bound to
 * the supplied continuation and calls invokeSuspend directly; that body has no suspension point,
 * so the toast is built before invoke returns. The toast uses AppState.appContext when it is set,
 * otherwise an application-level context derived from the stored context.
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

public final class ToastMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String message;
    public final boolean isLong;

    public ToastMessageCoroutine(Context context, String message, boolean isLong, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        this.isLong = isLong;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured context, text and length flag, so each launch runs on its own
        // instance.
        return new ToastMessageCoroutine(context, message, isLong, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastMessageCoroutine coroutine = (ToastMessageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed result carries one.
        ResultKt.throwOnFailure(result);
        Context context = AppState.appContext;
        if (context == null) {
            context = this.context;
            // Prefers the stored context's application context; when that is null, an Application
            // is kept as it is and an Activity or Service supplies its own Application.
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
        // Length 1 is Toast.LENGTH_LONG and 0 is Toast.LENGTH_SHORT; the built toast is handed to
        // CharMapper.showToast, and show is not called here.
        CharMapper.showToast(Toast.makeText(context, message, isLong ? 1 : 0));
        return Unit.INSTANCE;
    }
}
