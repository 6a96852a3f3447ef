/*
 * Coroutine body that shows the current search page again on the main screen, with no aliases and
 * errors shown. It acts only if the host activity is still alive and the handler that launched it
 * is still current, meaning its handlerId equals AddressNormalizer.startCount. Before showing the
 * page it increments AddressNormalizer.spareCounter and sets lastTick to one minute past now,
 * whereas ScheduledUpdate resets both.
 */
package app.search;

import activities.MainActivity;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CooldownUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Weak so a pending update does not keep the activity reachable; a cleared reference makes the
     * update a no-op.
     */
    public final WeakReference callback;
    /**
     * Compared by handlerId with AddressNormalizer.startCount so that updates from a superseded
     * handler are dropped.
     */
    public final AutocompleteHandler owner;
    public final int currentPage;
    public final int pageSize;
    public final String currentQuery;
    public final String languageCode;
    public final String highlightKeywords;

    public CooldownUpdate(WeakReference callback, AutocompleteHandler owner, int currentPage, int pageSize,
            String currentQuery, String languageCode, String highlightKeywords, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = owner;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.currentQuery = currentQuery;
        this.languageCode = languageCode;
        this.highlightKeywords = highlightKeywords;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the new continuation.
        return new CooldownUpdate(this.callback, this.owner, this.currentPage, this.pageSize, this.currentQuery,
                this.languageCode, this.highlightKeywords, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        CooldownUpdate cooldownUpdate = (CooldownUpdate) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cooldownUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the incoming result carries a failure.
        ResultKt.throwOnFailure(result);
        ActivityHost activityHost = (ActivityHost) this.callback.get();
        if (activityHost != null) {
            if (!activityHost.isDestroyed()
                    && this.owner.handlerId == AddressNormalizer.startCount) {
                // Example: at elapsedRealtime 10,000 ms, lastTick becomes 70,000 ms.
                AddressNormalizer.spareCounter += 1;
                AddressNormalizer.lastTick = SystemClock.elapsedRealtime() + 60000L;
                // Throws ClassCastException if the live host is any ActivityHost other than
                // MainActivity.
                MainActivity mainActivity = (MainActivity) activityHost;
                // Passes null aliases and selected key, showErrors true and append false.
                mainActivity.showSearchResults(this.currentPage, this.pageSize, this.currentQuery, this.languageCode,
                        this.highlightKeywords, null, null, true, false);
            }
        }

        return Unit.INSTANCE;
    }
}
