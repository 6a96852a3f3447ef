package app.search;

import android.os.Message;

import app.flow.AppState;

import java.util.Locale;

/**
 * Coroutine body that enables the subscription state for what and posts message 402 with a
 * LocaleRequest.
 */
public final class SendSubscriptionMessage extends v8.nul implements a9.new_ {
    public final int what;
    public final b9.com7 locale;
    public final AutocompleteHandler handler;

    public SendSubscriptionMessage(int what, AutocompleteHandler handler, t8.new_ completion, b9.com7 locale) {
        super(2, completion);
        this.what = what;
        this.handler = handler;
        this.locale = locale;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {

        final AutocompleteHandler handler = this.handler;
        final b9.com7 locale = this.locale;
        final SendSubscriptionMessage instance = new SendSubscriptionMessage(what, handler, completion, locale);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendSubscriptionMessage) create(scope, (t8.new_) completion)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        SubscriptionState subscriptionState = SubscriptionStates.getOrCreateState(this.what);
        // The state is enabled before the message is posted, whatever the session start is.
        subscriptionState.enabled = true;
        Message message = new Message();
        message.what = 402;
        b9.com7 localeHolder = this.locale;
        long base = AppState.getSessionStartTime();
        long current = 0L;
        if (base != 0) {
            // Session start plus 1800000 ms, which is 30 minutes. A start of 10000 gives 1810000.
            // With no session start, 0 is sent and the state's timestamp is left as it was.
            current = base + 1_800_000L;
            subscriptionState.timestamp = current;
        }
        var requests = new LocaleRequest(what, (Locale) localeHolder.a, current);
        message.obj = requests;
        this.handler.sendMessage(message);
        return p8.Byte.a;
    }
}
