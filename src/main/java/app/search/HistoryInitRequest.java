/*
 * Handles the reply to the history_init call, whose query is enable=1 or enable=0, and passes the
 * result to up to two screens. A null reply records the failure time in AppState; otherwise the
 * history list is updated. The main screen reacts only when mode equals TextStyles.alignMode, and
 * the history screen only when mode equals RequestIds.current. A reply whose mode matches neither
 * changes no screen.
 */
package app.search;

import activities.HistoryActivity;
import activities.MainActivity;

import android.os.SystemClock;

import app.flow.AppState;
import app.model.HistoryResponse;
import app.resources2.StringResources;
import app.ui.TextStyles;
import kotlinx.coroutines.CoroutineScope;

public final class HistoryInitRequest extends ApiCall {
    public final boolean enable;
    public final int mode;

    public HistoryInitRequest(TokenAwareClient client, int mode, boolean enable) {
        super(client,
                HistoryResponse.class,
                "history_init",
                enable ? "enable=1" : "enable=0",
                1);
        CoroutineScope ioScope = PaymentUtils.ioScope;
        this.mode = mode;
        this.enable = enable;
    }

    @Override
    public final void onResponse(Object o, RequestState state) {
        HistoryResponse response = (HistoryResponse) o;
        if (response == null) {
            AppState.historyFailedAt = SystemClock.elapsedRealtime();
        } else {
            AppState.updateHistory(response.history);
        }
        ActivityHost host = AppState.getMainActivity();
        int kind = mode;
        if (host != null) {
            var activity = (MainActivity) host;
            // finishing is cleared whether or not the request succeeded.
            if (kind == TextStyles.alignMode) {
                String notice = null;
                activity.finishing = false;
                // On success the stored error is cleared, and a non-empty server message is shown
                // only while the screen is not paused.
                if (response != null) {
                    AppState.historyError = null;
                    if (!activity.paused) {
                        String text = response.message;
                        if (text != null) {
                            if (text.length() <= 0) {
                                text = null;
                            }
                            if (text != null) {
                                notice = text;
                            }
                            if (notice != null) {
                                activity.addTextMessage(notice);
                            }
                        }
                    }
                } else if (enable) {
                    activity.showHistoryPrompt(null);
                }
            }
        }
        CombinedServiceContract activity2 = AppState.getHistoryActivity();
        if (activity2 != null) {
            var historyActivity = (HistoryActivity) activity2;
            if (kind == app.counters.RequestIds.current) {
                // historyMode is reset to 0 before anything is shown.
                historyActivity.historyMode = 0;
                if (!historyActivity.paused) {
                    historyActivity.pendingTimestamp(AppState.historyTimestamp);
                    // A null reply shows the generic connection error; a reply with an empty or
                    // null message shows nothing.
                    if (response == null) {
                        historyActivity.showStringRes(StringResources.ConnectionError);
                    } else {
                        String message = response.message;
                        if (message != null && message.length() != 0) {
                            historyActivity.addTextMessage(message);
                        }
                    }
                }
                // Views are refreshed even when the screen is paused.
                historyActivity.updateViews();
            }
        }
    }
}
