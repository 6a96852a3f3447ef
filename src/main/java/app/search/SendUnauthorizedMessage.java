/*
 * Coroutine body that posts a message with code 401 to an AutocompleteHandler. The message's obj
 * is a LocaleConfig built from the slot for the code, the locale held in a shared ref, a fixed
 * locale constant, the session start time and two default sizes from AppState. create clones the
 * lambda per launch with the same handler and ref, and invoke runs it at once.
 */
package app.search;

import android.os.Message;

import app.flow.AppState;
import app.flow.DeviceConstants;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SendUnauthorizedMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int what;
    public final Ref.ObjectRef locale;
    public final AutocompleteHandler handler;

    public SendUnauthorizedMessage(int what, AutocompleteHandler handler, Continuation completion, Ref.ObjectRef locale) {
        super(2, completion);
        this.what = what;
        this.locale = locale;
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        final Ref.ObjectRef locale = this.locale;
        final AutocompleteHandler handler = this.handler;
        final SendUnauthorizedMessage instance = new SendUnauthorizedMessage(what, handler, completion, locale);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendUnauthorizedMessage) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AutocompleteHandler instance = this.handler;
        Message message = new Message();
        message.what = 401;
        Ref.ObjectRef localeHolder = this.locale;
        // Every value is read at run time, so changes to the ref or to AppState made before the
        // coroutine runs are included. Unlike the subscription message, the slot is not flagged
        // and the session start is passed as is, even when 0.
        message.obj = new LocaleConfig(
                AddressNormalizer.getOrCreateVoid(this.what),
                (Locale) localeHolder.element,
                DeviceConstants.russianLocale,
                AppState.getSessionStartTime(),
                AppState.defaultPageSize,
                AppState.defaultMaxCount
        );
        instance.sendMessage(message);
        return Unit.INSTANCE;
    }
}
