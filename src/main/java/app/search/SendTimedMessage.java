/*
 * A coroutine body that enables the Slot for a message code and sends a DiffRequest to the
 * autocomplete handler as message 403. The request carries the slot, card bin and query options.
 * It also carries the locale currently in the shared ObjectRef, the initial locale and an expiry
 * derived from the server time.
 */
package app.search;

import android.os.Handler;
import android.os.Message;

import app.flow.AppState;
import app.model.QueryOptions;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class SendTimedMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $messageWhat;
    public final AutocompleteHandler $threadPool;
    public final long $cardBin;
    public final QueryOptions $timeless;
    public final Ref.ObjectRef $isInit;
    public final Locale $initialLocale;

    public SendTimedMessage(int messageWhat, AutocompleteHandler autocompleteHandler, long cardBin, QueryOptions options, Ref.ObjectRef localeRef, Locale locale, Continuation continuation) {
        super(2, continuation);
        this.$messageWhat = messageWhat;
        this.$threadPool = autocompleteHandler;
        this.$cardBin = cardBin;
        this.$timeless = options;
        this.$isInit = localeRef;
        this.$initialLocale = locale;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendTimedMessage(this.$messageWhat, this.$threadPool, this.$cardBin, this.$timeless, this.$isInit, this.$initialLocale, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SendTimedMessage job = (SendTimedMessage) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The slot for this message code is marked enabled before the request is built.
        Slot session = AddressNormalizer.getOrCreateVoid(this.$messageWhat);
        session.enabled = true;
        Handler handler = this.$threadPool;
        long serverTime = AppState.getServerTime();
        // expiry is 30 minutes after the server time, 0 when the time is unknown
        long expiry = serverTime == 0L ? 0L : (session.timestamp = serverTime + 1800000L);
        Message message = new Message();
        message.what = 403;
        // The locale is read from the ObjectRef when the job runs, so a change made to the ref
        // before then is seen.
        message.obj = new DiffRequest(session, this.$cardBin, this.$timeless, (Locale) this.$isInit.element, this.$initialLocale, expiry);
        handler.sendMessage(message);
        return Unit.INSTANCE;
    }
}
