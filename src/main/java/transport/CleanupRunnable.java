/*
 * Runnable whose action is picked by kind. Kind 0 does nothing and kind 1 delegates to j0.e().
 * Kind 2 tells the screens that AppState currently holds to show their empty state, then launches
 * an UpdateUi2 task on AppScopes.scope. Kind 3 plays sound code 1 through PushService's call-state
 * handler, and any other kind runs PushService maintenance. Kind 3 and the maintenance branch lock
 * PushService.pendingMessages, so they serialize with other code holding that lock.
 */
package transport;

import app.market.NotificationHelper;
import activities.AdListActivity;
import activities.BaseActivity;
import activities.PaymentMethodsActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;

import app.about.AboutView;
import app.flow.AppState;
import app.flow.SoundManager;
import app.market.MarketUtils;
import app.market.ReportSession;
import app.search.ActivityHost;
import app.search.ChannelListener;
import app.search.ChatCallback;
import app.search.CombinedServiceContract;
import app.search.Listener;
import app.search.Marker2;
import app.search.Observer2;
import app.search.RequestCallbackA;
import app.search.RequestCallbackB;
import app.search.ResultSource;
import app.search.ScreenCallback;
import app.search.ServiceContract;
import app.search.SharedAccountHost;
import app.search.Tracker;
import app.search.UpdateUi2;
import app.search.ValueSource;
import app.ui2.MainHandlerHolder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.huawei.hms.locationSdk.j0;

import java.lang.ref.Reference;

import push.PushService;

import app.ui2.AppScopes;

import app.search.ScreenCallbacks;

import app.market.ArrayUtils;

public final class CleanupRunnable implements Runnable {
    /**
     * Selects the branch run() takes: values 0 to 3 have dedicated cases, and any other value runs
     * the PushService maintenance branch.
     */
    public final int kind;

    public CleanupRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The alarm upload's completion callback has nothing to do.
                return;
            case 1:
                j0.e();
                return;
            case 2:
                {
                    Object lock = Tracker.lock;
                    // Each AppState getter result is null-checked before use. A non-null one is
                    // cast to its concrete class, so a registered object of another class would
                    // throw ClassCastException and stop the remaining screens from being updated.
                    ActivityHost mainHost = AppState.getMainActivity();
                    if (mainHost != null) {
                        BaseActivity activity = (BaseActivity) mainHost;
                        activity.showEmptyState();
                    }
                    ChatCallback chatCallback = AppState.getChatActivity();
                    if (chatCallback != null) {
                        BaseActivity activity = (BaseActivity) chatCallback;
                        activity.showEmptyState();
                    }
                    Observer2 adListObserver = AppState.getAdListActivity();
                    if (adListObserver != null) {
                        AdListActivity activity = (AdListActivity) adListObserver;
                        activity.showEmptyState();
                    }
                    ResultSource resultSource = AppState.getAdActivity();
                    if (resultSource != null) {
                        BaseActivity activity = (BaseActivity) resultSource;
                        activity.showEmptyState();
                    }
                    Listener listener = AppState.getAdEditActivity();
                    if (listener != null) {
                        BaseActivity activity = (BaseActivity) listener;
                        activity.showEmptyState();
                    }
                    RequestCallbackB requestCallbackB = AppState.getRoomsActivity();
                    if (requestCallbackB != null) {
                        BaseActivity activity = (BaseActivity) requestCallbackB;
                        activity.showEmptyState();
                    }
                    Marker2 marker = AppState.getMarker();
                    if (marker != null) {
                        BaseActivity activity = (BaseActivity) marker;
                        activity.showEmptyState();
                    }
                    // These two screens are held through Reference objects, so both the reference
                    // field and the referent it yields can be null, and either case skips the
                    // call.
                    Reference reference = AppState.requestCallbackRef;
                    RequestCallbackA requestCallbackA = reference != null ? (RequestCallbackA) reference.get() : null;
                    if (requestCallbackA != null) {
                        ScreenCallbacks screen = (ScreenCallbacks) requestCallbackA;
                        screen.showEmptyState();
                    }
                    Reference reference2 = AppState.screenCallbackRef;
                    ScreenCallback screenCallback = reference2 != null ? (ScreenCallback) reference2.get() : null;
                    if (screenCallback != null) {
                        ScreenCallbacks screen = (ScreenCallbacks) screenCallback;
                        screen.showEmptyState();
                    }
                    ChannelListener channelListener = AppState.getChannelListener();
                    if (channelListener != null) {
                        BaseActivity activity = (BaseActivity) channelListener;
                        activity.showEmptyState();
                    }
                    AboutView aboutView = AppState.getAboutView();
                    if (aboutView != null) {
                        BaseActivity activity = (BaseActivity) aboutView;
                        activity.showEmptyState();
                    }
                    ValueSource recept = AppState.getPaymentMethodsActivity();
                    if (recept != null) {
                        PaymentMethodsActivity activity = (PaymentMethodsActivity) recept;
                        activity.showEmptyState();
                    }
                    CombinedServiceContract combinedServiceContract = AppState.getHistoryActivity();
                    if (combinedServiceContract != null) {
                        BaseActivity activity = (BaseActivity) combinedServiceContract;
                        activity.showEmptyState();
                    }
                    ServiceContract serviceContract = AppState.getServiceContract();
                    if (serviceContract != null) {
                        BaseActivity activity = (BaseActivity) serviceContract;
                        activity.showEmptyState();
                    }
                    SharedAccountHost sharedAccountHost = AppState.getSharedAccountHost();
                    if (sharedAccountHost != null) {
                        BaseActivity activity = (BaseActivity) sharedAccountHost;
                        activity.showEmptyState();
                    }
                    // Runs only after the screen loop, as a kind-2 UpdateUi2 launched through
                    // ArrayUtils.launch on AppScopes.scope.
                    UpdateUi2 updateUi2 = new UpdateUi2(2, null);
                    ArrayUtils.launch(AppScopes.scope, null, 0, updateUi2, 3);
                    return;
                }
            case 3:
                // The in-call audio flag is read before taking the lock and passed to play as its
                // third argument.
                boolean audioModeWasIncall = PushService.audioModeWasIncall;
                Intent intent = NotificationHelper.serviceIntent;
                // The handler is read and used inside the pendingMessages lock, so other code
                // holding that lock cannot replace it between the null check and play.
                synchronized (PushService.pendingMessages) {
                    SoundManager callStateHandler = PushService.callStateHandler;
                    if (callStateHandler != null) {
                        callStateHandler.play(1, false, audioModeWasIncall);
                    }
                }
                return;
            default:
                Intent intent2 = NotificationHelper.serviceIntent;
                synchronized (PushService.pendingMessages) {
                    Reference pushServiceRef = PushService.serviceRef;
                    PushService service = pushServiceRef != null ? (PushService) pushServiceRef.get() : null;
                    // Session teardown runs only when no PushService instance is reachable, or the
                    // live one has neither replyMessenger nor altMessenger set.
                    if (service == null || (service.replyMessenger == null && service.altMessenger == null)) {
                        CleanupRunnable maintenanceTimer = PushService.maintenanceTimer;
                        Handler mainHandler = MainHandlerHolder.handler;
                        if (mainHandler != null) {
                            // Removing maintenanceTimer from the main handler stops a queued run
                            // of it from firing after this teardown.
                            mainHandler.removeCallbacks(maintenanceTimer);
                        }
                        // The deadline is compared on the elapsedRealtime clock, which keeps
                        // counting through deep sleep. Past sessionDeadline the report session's
                        // job is cancelled and the session cleared at once; before it, only
                        // closePending is set and the session keeps running.
                        if (SystemClock.elapsedRealtime() >= PushService.sessionDeadline) {
                            ReportSession reportSession = MarketUtils.session;
                            if (reportSession != null) {
                                reportSession.job.cancel(null);
                                MarketUtils.session = null;
                            }
                        } else {
                            MarketUtils.closePending = true;
                        }
                        // nextUpdateTime is reset to 0 on both sides of the deadline check.
                        PushService.nextUpdateTime = 0;
                    }
                    PowerManager.WakeLock wakeLock = PushService.maintenanceWakeLock;
                    // isHeld avoids releasing a wake lock that is not held, which Android reports
                    // with a RuntimeException.
                    if (wakeLock != null && wakeLock.isHeld()) {
                        try {
                            wakeLock.release();
                        } catch (Throwable e) {
                            // A failed release is retried once and a second failure is swallowed,
                            // so the wake lock step never lets an exception escape run.
                            try {
                                wakeLock.release();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
