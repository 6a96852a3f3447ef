/*
 * A coroutine body that creates the AutocompleteHandler for one search generation and flushes
 * messages queued before the handler existed. It acts only if $searchMode still equals
 * AddressNormalizer.startCount. A job from an older generation therefore leaves the current
 * handler and queue alone.
 */
package app.search;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HandlerInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $searchMode;
    public final Context $context;
    public final Looper $looper;

    public HandlerInitJob(int searchMode, Context context, Looper looper, Continuation continuation) {
        super(2, continuation);
        this.$searchMode = searchMode;
        this.$context = context;
        this.$looper = looper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.$context;
        Looper looper = this.$looper;
        return new HandlerInitJob(this.$searchMode, context, looper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HandlerInitJob job = (HandlerInitJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.$searchMode == AddressNormalizer.startCount) {
            // Stored in AddressNormalizer.messageHandler before the queue is flushed.
            AutocompleteHandler handler = AddressNormalizer.messageHandler = new AutocompleteHandler(this.$context, this.$searchMode, this.$looper);
            int searchMode = this.$searchMode;
            ArrayList pending = AddressNormalizer.pendingMessages;
            int size = pending.size();
            // startCount is checked again here, and only a non-empty queue is flushed.
            if (size > 0 && AddressNormalizer.startCount == searchMode) {
                // deliver queued messages until one is refused
                for (int i = 0; i < size && handler.sendMessage((Message) pending.get(i)); i++) {}
                // Clears every pending message, including any that came after a refused send.
                pending.clear();
            }
        }
        return Unit.INSTANCE;
    }
}
