/*
 * A coroutine body that completes a successful image load for one request. Unless
 * Tracker.initialized is set, it drops the request's url from Tracker.events and the saver from
 * Tracker.failed. It then hands the bitmap, short title, content id and url to the ad edit and ad
 * screens where they exist. PaymentUtils.drainQueue then continues with the remaining events.
 * create copies all five captured values onto a new instance for the given continuation.
 */
package app.search;

import android.graphics.Bitmap;

import app.flow.AppState;
import app.ui.BaseOrderActivity;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheRemoveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $schemeTitleWithLinks;
    public final BitmapSaver $bitmapSaver;
    public final String $schemeTitleShort;
    public final String $contentId;
    public final Bitmap $bitmapSquare;

    public CacheRemoveJob(String schemeTitleWithLinks, BitmapSaver bitmapSaver, String schemeTitleShort, String contentId, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$schemeTitleWithLinks = schemeTitleWithLinks;
        this.$bitmapSaver = bitmapSaver;
        this.$schemeTitleShort = schemeTitleShort;
        this.$contentId = contentId;
        this.$bitmapSquare = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheRemoveJob(this.$schemeTitleWithLinks, this.$bitmapSaver, this.$schemeTitleShort, this.$contentId, this.$bitmapSquare, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CacheRemoveJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean initialized = Tracker.initialized;
        Unit unit = Unit.INSTANCE;
        // When Tracker.initialized is true the job changes nothing and returns Unit.
        if (initialized) {
            return unit;
        }
        ArrayList events = Tracker.events;
        String url = this.$schemeTitleWithLinks;
        // The event is found by url through PaymentUtils.indexOfUrl; a negative index means it is
        // no longer queued, so nothing is removed.
        int indexOfUrl = PaymentUtils.indexOfUrl(url, events);
        if (indexOfUrl >= 0) {
            events.remove(indexOfUrl);
        }
        ArrayList failed = Tracker.failed;
        BitmapSaver bitmapSaver = this.$bitmapSaver;
        // List removal uses equals; a saver not in the list leaves it unchanged.
        failed.remove(bitmapSaver);
        BaseOrderActivity adEditActivity = AppState.getAdEditActivity();
        String contentId = this.$contentId;
        Bitmap bitmap = this.$bitmapSquare;
        String titleShort = this.$schemeTitleShort;
        if (adEditActivity != null) {
            ((BaseOrderActivity) adEditActivity).onImageLoaded(bitmap, titleShort, contentId, url);
        }
        BaseOrderActivity adActivity = AppState.getAdActivity();
        if (adActivity != null) {
            ((BaseOrderActivity) adActivity).onImageLoaded(bitmap, titleShort, contentId, url);
        }
        // Runs after both screens are notified, with the saver's context and the already shortened
        // event list.
        PaymentUtils.drainQueue(bitmapSaver.context, events);
        return unit;
    }
}
