/*
 * Coroutine body that shows a toast whose text comes from a string resource id. It takes the
 * application context from shared app state when present, and otherwise derives one from its
 * stored context. It picks a short or long duration, and before Android 11 applies the stored
 * gravity with the stored offsets unchanged; the toast then goes to a shared helper. invoke builds
 * a copy bound to the continuation through create and runs it at once.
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

public final class ToastWithGravity extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final boolean isLong;
    /**
     * A string resource id, which Toast.makeText resolves against the chosen context.
     */
    public final int message;
    public final Context context;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastWithGravity toastWithGravity = (ToastWithGravity) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        toastWithGravity.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        Context context = AppState.appContext;
        if (context == null) {
            context = this.context;
            // A null from getApplicationContext falls back on the context's own kind; other kinds
            // leave the context null for makeText.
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
        if (DeviceConstants.isBeforeAndroid11) {
            // Offsets pass through exactly as given, unlike the text variant, which zeroes the
            // offset on any axis whose bit is set.
            toast.setGravity(this.gravity, this.xOffset, this.yOffset);
        }

        CharMapper.showToast(toast);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToastWithGravity(this.context, this.message, this.isLong, this.gravity, this.xOffset, this.yOffset, completion);
    }

    public ToastWithGravity(Context context, int message, boolean isLong, int gravity, int xOffset, int yOffset, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.message = message;
        this.isLong = isLong;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
