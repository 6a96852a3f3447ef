/*
 * Coroutine body that hands a locale configuration to the autocomplete handler. It builds a
 * Message with what 401 whose obj is a LocaleConfig. The LocaleConfig holds the slot, the locale,
 * the settings' fallbackLocale, and AppState's city code, page size and max count. It is sent with
 * sendMessage. create copies the captured values, and invoke runs the body at once.
 */
package app.search;

import android.os.Message;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.flow.AppState;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SendHandlerMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Slot zoneInfo;
    public final Locale locale;
    public final DiffRequest settings;
    public final AutocompleteHandler handler;

    public SendHandlerMessageCoroutine(Slot zoneInfo, Locale locale, DiffRequest settings, AutocompleteHandler autocompleteHandler, Continuation completion) {
        super(2, completion);
        this.zoneInfo = zoneInfo;
        this.locale = locale;
        this.settings = settings;
        this.handler = autocompleteHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SendHandlerMessageCoroutine(this.zoneInfo, this.locale, this.settings, this.handler, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendHandlerMessageCoroutine coroutine = (SendHandlerMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Message message = new Message();
        message.what = 401;
        // The AppState values are read when the body runs, not when the coroutine was created, so
        // changes made in between are included.
        message.obj = new LocaleConfig(this.zoneInfo, this.locale, this.settings.fallbackLocale, AppState.getCityCode(), AppState.defaultPageSize, AppState.defaultMaxCount);
        this.handler.sendMessage(message);
        return Unit.INSTANCE;
    }
}
