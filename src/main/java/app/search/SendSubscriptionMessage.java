/*
 * Coroutine body that marks the slot for a code as enabled and posts a message with code 402. The
 * message's obj is a LocaleRequest built from the code, the locale held in a shared ref and an
 * expiry time. create clones the lambda per launch with the same handler and ref, and invoke runs
 * it at once.
 */
package app.search;

import android.os.Message;

import app.flow.AppState;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SendSubscriptionMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int what;
    public final Ref.ObjectRef locale;
    public final AutocompleteHandler handler;

    public SendSubscriptionMessage(int what, AutocompleteHandler handler, Continuation completion, Ref.ObjectRef locale) {
        super(2, completion);
        this.what = what;
        this.handler = handler;
        this.locale = locale;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        final AutocompleteHandler handler = this.handler;
        final Ref.ObjectRef locale = this.locale;
        final SendSubscriptionMessage instance = new SendSubscriptionMessage(what, handler, completion, locale);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendSubscriptionMessage) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The slot is flagged before the message is sent, so a handler reading it sees enabled
        // set.
        Slot subscriptionState = AddressNormalizer.getOrCreateVoid(this.what);
        subscriptionState.enabled = true;
        Message message = new Message();
        message.what = 402;
        Ref.ObjectRef localeHolder = this.locale;
        long base = AppState.getSessionStartTime();
        long current = 0L;
        // With no session start (0), the slot's timestamp is left unchanged and the request gets
        // 0. Otherwise both get start plus 1,800,000 ms (thirty minutes); for example, start 1,000
        // gives 1,801,000.
        if (base != 0) {
            current = base + 1_800_000L;
            subscriptionState.timestamp = current;
        }
        // The locale is taken from the shared ref at run time.
        var requests = new LocaleRequest(what, (Locale) localeHolder.element, current);
        message.obj = requests;
        this.handler.sendMessage(message);
        return Unit.INSTANCE;
    }
}
