package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import app.continuations.Continuation2;
import app.core.UnitValue;
import app.coroutines.CoroutineBlock;
import app.flow.AppState;
import app.functions.TwoArgFunction;
import app.results.ResultChecks;
import app.scope.ScopeHandle;

/**
 * Coroutine body that shows a toast with a plain text message and completes with Unit.
 */
public final class ToastMessageCoroutine extends CoroutineBlock implements TwoArgFunction {

    public final Context context;
    public final String message;
    public final boolean isLong;

    public ToastMessageCoroutine(Context context, String message, boolean isLong, Continuation2 continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        this.isLong = isLong;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Copies the captured context, message and length into a fresh instance bound to the new
        // continuation. The scope argument is not used.
        return new ToastMessageCoroutine(context, message, isLong, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body on a fresh copy, not on this instance, and returns Unit straight away.
        ToastMessageCoroutine coroutine = (ToastMessageCoroutine) create((ScopeHandle) scope, (Continuation2) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows here, before any toast is made.
        ResultChecks.throwOnFailure(result);
        // The app-wide context is used when present. Otherwise the captured context is resolved
        // toward its application.
        Context context = AppState.appContext;
        if (context == null) {
            context = this.context;
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                // An Application is used as is, and an Activity or Service yields its application.
                // Any other type takes applicationContext, which is null on this path.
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
        // isLong picks Toast.LENGTH_LONG (1); otherwise Toast.LENGTH_SHORT (0).
        CharMapper.showToastSafely(Toast.makeText(context, message, isLong ? 1 : 0));
        return UnitValue.INSTANCE;
    }
}
