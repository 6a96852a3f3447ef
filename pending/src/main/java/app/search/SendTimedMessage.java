package app.search;

import android.os.Handler;
import android.os.Message;

import app.flow.AppState;
import app.model.QueryOptions;

import java.util.Locale;

/**
 * Job that sends a TimedRequest for the session of messageWhat to the autocomplete handler.
 */
public final class SendTimedMessage extends v8.nul implements a9.new_ {
    public final int $messageWhat;
    public final AutocompleteHandler $threadPool;
    public final long $cardBin;
    public final QueryOptions $timeless;
    public final b9.com7 $isInit;
    public final Locale $initialLocale;

    public SendTimedMessage(int messageWhat, AutocompleteHandler autocompleteHandler, long cardBin, QueryOptions options, b9.com7 localeRef, Locale locale, t8.new_ continuation) {
        super(2, continuation);
        this.$messageWhat = messageWhat;
        this.$threadPool = autocompleteHandler;
        this.$cardBin = cardBin;
        this.$timeless = options;
        this.$isInit = localeRef;
        this.$initialLocale = locale;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new SendTimedMessage(this.$messageWhat, this.$threadPool, this.$cardBin, this.$timeless, this.$isInit, this.$initialLocale, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SendTimedMessage job = (SendTimedMessage) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        SearchSession session = SearchDispatcher.getOrCreateSession(this.$messageWhat);
        // The session is enabled before the request is queued.
        session.enabled = true;
        Handler handler = this.$threadPool;
        long serverTime = AppState.getServerTime();
        // expiry is 30 minutes after the server time, 0 when the time is unknown
        long expiry = serverTime == 0L ? 0L : (session.timestamp = serverTime + 1800000L);
        Message message = new Message();
        // The request travels as obj of a message with what 403, so the receiving handler must
        // match that code.
        message.what = 403;
        // The locale is read from localeRef when the job runs, not when it was built.
        message.obj = new TimedRequest(session, this.$cardBin, this.$timeless, (Locale) this.$isInit.a, this.$initialLocale, expiry);
        handler.sendMessage(message);
        return p8.Byte.a;
    }
}
