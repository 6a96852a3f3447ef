package app.search;

import app.flow.AppState;
import app.ui.BaseOrderActivity;

import java.util.ArrayList;

/**
 * Ends an image request with no bitmap: removes it from the queue and failed list, notifies open
 * screens with null, then drains the queue.
 */
public final class DeleteItemJob extends v8.nul implements a9.new_ {
    public final boolean $needsSync;
    public final BitmapSaver $bitmapSaver;
    public final String $isInit;
    public final String $cacheKey;
    public final String $cacheKey2;

    public DeleteItemJob(boolean needsSync, BitmapSaver bitmapSaver, String title, String cacheKey, String cacheKey2, t8.new_ continuation) {
        super(2, continuation);
        this.$needsSync = needsSync;
        this.$bitmapSaver = bitmapSaver;
        this.$isInit = title;
        this.$cacheKey = cacheKey;
        this.$cacheKey2 = cacheKey2;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new DeleteItemJob(this.$needsSync, this.$bitmapSaver, this.$isInit, this.$cacheKey, this.$cacheKey2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DeleteItemJob) create((r9.com8) obj, (t8.new_) continuation)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        boolean initialized = Tracker.initialized;
        p8.Byte unit = p8.Byte.a;
        // Does nothing once Tracker.initialized is set.
        if (initialized) {
            return unit;
        }
        // State is synced first only when the job asks for it.
        if (this.$needsSync) {
            AppState.syncState();
        }
        ArrayList events = Tracker.events;
        BitmapSaver bitmapSaver = this.$bitmapSaver;
        // Removal uses equals against the saver's stored request.
        int indexOf = events.indexOf(bitmapSaver.store);
        if (indexOf >= 0) {
            events.remove(indexOf);
        }
        w9.new_ ioScope = PaymentUtils.ioScope;
        Tracker.failed.remove(bitmapSaver);
        Listener listener = AppState.getAdEditActivity();
        String cacheKey2 = this.$cacheKey2;
        String title = this.$isInit;
        String cacheKey = this.$cacheKey;
        if (listener != null) {
            ((BaseOrderActivity) listener).onImageLoaded(null, title, cacheKey, cacheKey2);
        }
        progressView adActivity = AppState.getAdActivity();
        if (adActivity != null) {
            ((BaseOrderActivity) adActivity).onImageLoaded(null, title, cacheKey, cacheKey2);
        }
        PaymentUtils.drainQueue(bitmapSaver.context, events);
        return unit;
    }
}
