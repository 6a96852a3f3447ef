/*
 * A coroutine body that handles a failed image request with a bounded retry. Unless
 * Tracker.initialized is set, it optionally syncs AppState. A still-queued request with fewer than
 * 2 attempts moves to the front of Tracker.events and has its attempt counted. Otherwise the
 * request is removed and ended through PaymentUtils.finishLoad with a null bitmap. It then drains
 * the queue.
 */
package app.search;

import app.flow.AppState;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveHistoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isInit;
    public final BitmapSaver $bitmapSaver;

    public RemoveHistoryJob(boolean isInit, BitmapSaver bitmapSaver, Continuation continuation) {
        super(2, continuation);
        this.$isInit = isInit;
        this.$bitmapSaver = bitmapSaver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveHistoryJob(this.$isInit, this.$bitmapSaver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoveHistoryJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean initialized = Tracker.initialized;
        Unit unit = Unit.INSTANCE;
        if (initialized) {
            return unit;
        }
        if (this.$isInit) {
            AppState.syncState();
        }
        ArrayList events = Tracker.events;
        BitmapSaver bitmapSaver = this.$bitmapSaver;
        ImageRequest store = bitmapSaver.store;
        // indexOf uses equals, so the queued element may be a different object from the store;
        // both attempt counts are taken into account below.
        int indexOf = events.indexOf(store);
        int attempts = store.attempts;
        String title = store.key;
        String url = store.url;
        if (indexOf >= 0) {
            // Example: 0 stored attempts become 1 and a retry, 1 becomes 2 and a retry, and 2 ends
            // the request.
            if (attempts < 2) {
                // move the request to the front and count the attempt
                if (indexOf > 0) {
                    ImageRequest imageRequest = (ImageRequest) events.remove(indexOf);
                    // Takes the larger of the queued and stored counts plus one, so the attempt is
                    // never counted lower than either copy.
                    imageRequest.attempts = Math.max(imageRequest.attempts, attempts) + 1;
                    events.add(0, imageRequest);
                } else {
                    ImageRequest imageRequest = (ImageRequest) events.get(indexOf);
                    imageRequest.attempts = Math.max(imageRequest.attempts, attempts) + 1;
                }
                // Only a retried request leaves the failed list here.
                Tracker.failed.remove(bitmapSaver);
            } else {
                events.remove(indexOf);
                PaymentUtils.finishLoad(bitmapSaver, url, title, null);
            }
        } else {
            // A request no longer queued is ended straight away.
            PaymentUtils.finishLoad(bitmapSaver, url, title, null);
        }
        PaymentUtils.drainQueue(bitmapSaver.context, events);
        return unit;
    }
}
