/*
 * Coroutine body that shows a text toast. It prefers the application context kept in shared app
 * state, and otherwise derives one from the context it was given. It then builds a short or long
 * toast, applies the stored gravity only before Android 11, and passes the toast to a shared
 * helper. invoke creates a copy bound to the continuation through create and runs invokeSuspend
 * directly, so the work happens on the calling thread.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;
import common.CharMapper;
import app.flow.AppState;
import app.flow.DeviceConstants;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToastShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int gravity;
    public final boolean isLong;
    public final String message;
    public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        Context context = AppState.appContext;
        if (context == null) {
            context = this.context;
            // When getApplicationContext returns null, the application is taken from the context
            // according to its kind; any other kind of context leaves the value null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                if (context instanceof Application) {
                    applicationContext = context;
                } else if (context instanceof Activity) {
                    applicationContext = ((Activity) context).getApplication();
                } else if (context instanceof Service) {
                    applicationContext = ((Service) context).getApplication();
                }
            }
            context = applicationContext;
        }

        Toast toast = Toast.makeText(context, this.message, this.isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        // Gravity is applied only on older releases; from Android 11 setGravity has no effect on
        // text toasts.
        if (DeviceConstants.isBeforeAndroid11) {
            int gravity = this.gravity;
            // A horizontally or vertically centred gravity drops the default offset on that axis.
            int xOffset = (gravity & 1) != 0 ? 0 : toast.getXOffset();
            int yOffset = (gravity & 16) != 0 ? 0 : toast.getYOffset();
            toast.setGravity(gravity, xOffset, yOffset);
        }

        CharMapper.showToast(toast);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastShower toastShower = (ToastShower) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        toastShower.invokeSuspend(unit);
        return unit;
    }

    public ToastShower(Context context, String message, boolean isLong, int gravity, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.message = message;
        this.isLong = isLong;
        this.gravity = gravity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToastShower(this.context, this.message, this.isLong, this.gravity, completion);
    }
}
