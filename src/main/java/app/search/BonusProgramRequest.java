/*
 * Requests the bonus program for the city taken from a location and applies the reply to AppState
 * and to the BonusProgramActivity registered as current listener. The constructor builds the query
 * through a shared builder. onResponse stores a non-null BonusInfo and drops replies from
 * superseded loads. A null reply queues a delayed poll on the main thread and shows the connection
 * error, then falls back to the last stored info. A reply sends any pending key/value share and
 * may show the unavailable alert or start an action. The views are refreshed last unless another
 * operation is in progress.
 */
package app.search;

import activities.BonusProgramActivity;

import android.content.res.Resources;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.flow.AlertParams;
import app.flow.AppState;
import app.model.BonusInfo;
import app.model.KeyValue;
import app.resources2.StringResources;
import app.ui.BonusCodeForm;
import app.ui.BonusDialogListener;
import app.ui.BonusViewTask;
import app.ui2.MainHandlerHolder;

import java.util.ArrayList;

public final class BonusProgramRequest extends CellRequest {
    public final int mode;
    public final boolean locationKnown;

    public BonusProgramRequest(final TokenAwareClient tokenAwareClient, final int mode, final Location location) {
        super(tokenAwareClient, BonusInfo.class, "get_bonus_program", buildLocationQuery(location), 1);
        this.mode = mode;
        // Only a non-null location that is not a mock counts, and only then does a non-null reply
        // set AppState.locationReady.
        this.locationKnown = (location != null && !AppState.isMockLocation(location));
    }
    
    private static String buildLocationQuery(final Location location) {
        final StringBuilder sharedBuilder = PaymentUtils.queryBuilder;
        // The builder is shared static state, so its length is reset before appending; the query
        // is the builder's text at this moment.
        sharedBuilder.setLength(0);
        PaymentUtils.appendCity(sharedBuilder, location);
        return sharedBuilder.toString();
    }
    
    @Override
    public final void onResponse(final Object o, final RequestState requestState) {
        BonusInfo bonusInfo = (BonusInfo)o;
        if (bonusInfo != null) {
            if (this.locationKnown) {
                AppState.locationReady = true;
            }
            AppState.bonusInfo = bonusInfo;
        }
        final ChannelListener listener = AppState.getCurrentListener();
        if (listener == null) {
            return;
        }
        final int mode = this.mode;
        // The current listener must be a BonusProgramActivity; the cast runs before the mode
        // check, so any other listener type throws ClassCastException.
        final BonusProgramActivity bonusProgramActivity = (BonusProgramActivity)listener;
        // Mode 0 always passes; any other mode must equal the latest loadRequestId, so with
        // loadRequestId 3 a reply for mode 2 is dropped.
        if (mode != 0 && mode != BonusProgramActivity.loadRequestId) {
            return;
        }
        if (mode > 0) {
            // A positive mode marks the activity's load as no longer started.
            bonusProgramActivity.loadStarted = false;
        }
        final BonusCodeForm views = bonusProgramActivity.form;
        update: {
            if (bonusInfo == null) {
                // nextLoadTime is 900 ms after now on the elapsed-realtime clock.
                BonusProgramActivity.nextLoadTime = SystemClock.elapsedRealtime() + 900;
                // viewTaskPending keeps a second poll from being queued while one waits; the task
                // object is built once and then reused.
                if (!bonusProgramActivity.viewTaskPending) {
                    BonusViewTask pollTask = bonusProgramActivity.viewTask;
                    if (pollTask == null) {
                        pollTask = new BonusViewTask(bonusProgramActivity, 1);
                        bonusProgramActivity.viewTask = pollTask;
                    }
                    // Reuse the shared main-thread handler, creating it if needed.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = MainHandlerHolder.handler;
                    // A cached handler bound to another looper is discarded; the locked recheck
                    // keeps two threads from each installing their own handler.
                    if (handler != null && handler.getLooper() != mainLooper) {
                        handler = null;
                    }
                    if (handler == null) {
                        synchronized (MainHandlerHolder.lock) {
                            handler = MainHandlerHolder.handler;
                            if (handler == null || handler.getLooper() != mainLooper) {
                                handler = new Handler(mainLooper);
                                MainHandlerHolder.handler = handler;
                            }
                        }
                    }
                    handler.postDelayed(pollTask, 2000L);
                    bonusProgramActivity.viewTaskPending = true;
                }
                if (views != null) {
                    final View progressView = views.progressView;
                    final int visibility = progressView.getVisibility();
                    // Visibility 4 is INVISIBLE and is switched to 0, VISIBLE; 8, GONE, ends the
                    // method before the status text and views are touched.
                    if (visibility != 4) {
                        if (visibility == 8) {
                            return;
                        }
                    }
                    else {
                        progressView.setVisibility(0);
                    }
                    final TextView statusText = views.statusText;
                    final Integer errConnection = BonusProgramActivity.CONNECTION_ERROR;
                    // The tag is compared by reference to the shared Integer, so setText runs only
                    // when the label changes; its value is used as a string resource id.
                    if (statusText.getTag() != errConnection) {
                        statusText.setTag(errConnection);
                        statusText.setText(errConnection.intValue());
                    }
                }
                // Without a reply the last stored info is rendered, and with none stored there is
                // nothing to show.
                bonusInfo = AppState.bonusInfo;
                if (bonusInfo == null) {
                    return;
                }
            }
            else {
                final KeyValue keyValue = AppState.bonusKeyValue;
                final int flags = bonusInfo.flags;
                if (keyValue != null) {
                    final TokenAwareClient client = new TokenAwareClient(bonusProgramActivity);
                    // Each share gets a new id from the activity's static pendingRequests counter.
                    final int requestId = ++BonusProgramActivity.pendingRequests;
                    final String key = keyValue.key;
                    final String value = keyValue.value;
                    new BonusShareRequest(client, requestId, keyValue, key, value).execute();
                }
                // Bit 0 clear in flags leads to the unavailable alert.
                if ((flags & 0x1) == 0) {
                    final ArrayList messages = bonusProgramActivity.messages;
                    // An already shown message of this kind keeps the views as they are.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if ((((AlertParams) messages.get(i)).priority & 0x1000) != 0) {
                            // Leaving the block here skips the alert but still reaches the view
                            // refresh at the end.
                            break update;
                        }
                    }
                    bonusProgramActivity.removeDismissedMessages();
                    bonusProgramActivity.dismissCurrentDialog();
                    final AlertParams alertParams = new AlertParams();
                    final Resources resources = bonusProgramActivity.getResources();
                    alertParams.message = resources.getString(StringResources.BonusProgramUnavailableMsg);
                    alertParams.positiveText = resources.getString(StringResources.OK);
                    alertParams.positiveListener = new BonusDialogListener(bonusProgramActivity, 2);
                    // 4352 is 0x1100, so it carries the 0x1000 bit the scan above looks for, and a
                    // later reply won't stack a second copy of this alert.
                    alertParams.priority = 4352;
                    bonusProgramActivity.showAlert(alertParams);
                }
                else if (keyValue == null && bonusProgramActivity.mode == 2 && (flags & 0x600) == 1536 && !bonusProgramActivity.locationPrompted) {
                    final String code = bonusInfo.code;
                    if ((code == null || code.length() == 0) && !bonusProgramActivity.newCodeRequested && !bonusProgramActivity.activateRequested && bonusProgramActivity.pendingAction == 0) {
                        // locationPrompted is set before startAction so that later replies don't
                        // start it again.
                        bonusProgramActivity.locationPrompted = true;
                        bonusProgramActivity.startAction();
                    }
                }
            }
        }
        // Views are left alone while a new code, an activation or another action is pending, so
        // this reply doesn't overwrite their state.
        if (views != null && !bonusProgramActivity.newCodeRequested && !bonusProgramActivity.activateRequested && bonusProgramActivity.pendingAction == 0) {
            bonusProgramActivity.updateViews(views, bonusInfo);
        }
    }
}
