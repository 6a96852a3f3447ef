package app.search;

import android.os.Message;

import app.flow.AppState;
import app.flow.DeviceConstants;

import java.util.Locale;

/**
 * Coroutine body that posts message 401 with a LocaleConfig to the autocomplete handler.
 */
public final class SendUnauthorizedMessage extends v8.nul implements a9.new_ {
    public final int what;
    public final b9.com7 locale;
    public final AutocompleteHandler handler;

    public SendUnauthorizedMessage(int what, AutocompleteHandler handler, t8.new_ completion, b9.com7 locale) {
        super(2, completion);
        this.what = what;
        this.locale = locale;
        this.handler = handler;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {

        final b9.com7 locale = this.locale;
        final AutocompleteHandler handler = this.handler;
        final SendUnauthorizedMessage instance = new SendUnauthorizedMessage(what, handler, completion, locale);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs on a fresh copy made by create, carrying over what, handler and locale.
        return ((SendUnauthorizedMessage) create(scope, (t8.new_) completion)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        AutocompleteHandler instance = this.handler;
        Message message = new Message();
        message.what = 401;
        b9.com7 localeHolder = this.locale;
        // localeHolder.a must hold a Locale or null. Anything else fails the cast with
        // ClassCastException.
        message.obj = new LocaleConfig(
                SubscriptionStates.getOrCreateState(this.what),
                (Locale) localeHolder.a,
                DeviceConstants.russianLocale,
                AppState.getSessionStartTime(),
                AppState.defaultPageSize,
                AppState.defaultMaxCount
        );
        instance.sendMessage(message);
        return p8.Byte.a;
    }
}
