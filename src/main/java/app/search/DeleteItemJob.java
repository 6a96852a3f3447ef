/*
 * A coroutine body that ends an image request without a bitmap. Unless Tracker.initialized is set,
 * it optionally syncs AppState. It removes the saver's store from Tracker.events and the saver
 * from Tracker.failed. It tells the ad edit and ad screens with a null bitmap and the three
 * captured strings, then drains the event queue with the saver's context.
 */
package app.search;

import app.flow.AppState;
import app.ui.BaseOrderActivity;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteItemJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $needsSync;
    public final BitmapSaver $bitmapSaver;
    public final String $isInit;
    public final String $cacheKey;
    public final String $cacheKey2;

    public DeleteItemJob(boolean needsSync, BitmapSaver bitmapSaver, String title, String cacheKey, String cacheKey2, Continuation continuation) {
        super(2, continuation);
        this.$needsSync = needsSync;
        this.$bitmapSaver = bitmapSaver;
        this.$isInit = title;
        this.$cacheKey = cacheKey;
        this.$cacheKey2 = cacheKey2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteItemJob(this.$needsSync, this.$bitmapSaver, this.$isInit, this.$cacheKey, this.$cacheKey2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DeleteItemJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean initialized = Tracker.initialized;
        Unit unit = Unit.INSTANCE;
        if (initialized) {
            return unit;
        }
        // needsSync decides whether AppState.syncState runs before the queue is touched.
        if (this.$needsSync) {
            AppState.syncState();
        }
        ArrayList events = Tracker.events;
        BitmapSaver bitmapSaver = this.$bitmapSaver;
        // Matches the saver's store object through indexOf, which uses equals, rather than looking
        // the entry up by url.
        int indexOf = events.indexOf(bitmapSaver.store);
        if (indexOf >= 0) {
            events.remove(indexOf);
        }
        CoroutineScope ioScope = PaymentUtils.ioScope;
        Tracker.failed.remove(bitmapSaver);
        BaseOrderActivity listener = AppState.getAdEditActivity();
        String cacheKey2 = this.$cacheKey2;
        String title = this.$isInit;
        String cacheKey = this.$cacheKey;
        // Each screen receives null as the bitmap, followed by title, cacheKey and cacheKey2 in
        // that order.
        if (listener != null) {
            ((BaseOrderActivity) listener).onImageLoaded(null, title, cacheKey, cacheKey2);
        }
        BaseOrderActivity adActivity = AppState.getAdActivity();
        if (adActivity != null) {
            ((BaseOrderActivity) adActivity).onImageLoaded(null, title, cacheKey, cacheKey2);
        }
        // Called after both screens are notified, with the already shortened list.
        PaymentUtils.drainQueue(bitmapSaver.context, events);
        return unit;
    }
}
