/*
 * Sends one of two server calls and applies the result to shared app state. Kind 0 shares a bonus
 * code through "bonus_program_share", stores the returned BonusInfo and may refresh the bonus
 * screen. Kind 1 fetches an integrity nonce through "get_safety_net_nonce" and then asks the first
 * usable integrity provider in the payload array, starting at startIndex. Kind 1 coordinates with
 * other integrity code through the Tracker statics integrityCounter, integrityRequest,
 * integrityConfirmed and integrityState.
 */
package app.search;

import activities.BonusProgramActivity;
import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import app.flow.AppState;
import integrity.HuaweiIntegrity;
import app.model.BonusInfo;
import app.model.City;
import app.model.IntegrityResult;
import app.model.KeyValue;
import app.model.TimeoutConfig;
import app.services.AppIdProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class BonusShareRequest extends CellRequest {
    /**
     * Holds a KeyValue for kind 0 and an IntegrityResult array for kind 1; onResponse casts it by
     * kind.
     */
    public final Object payload;
    public final Tracker api;
    /**
     * For kind 0 this is compared with BonusProgramActivity.pendingRequests; for kind 1 it is the
     * first provider index to try.
     */
    public final int startIndex;
    public final int kind;

    public BonusShareRequest(Tracker api, int startIndex, KeyValue next, String code, String app) {
        super(api, BonusInfo.class, "bonus_program_share", buildShareQuery(code, app));
        this.kind = 0;
        this.api = api;
        this.startIndex = startIndex;
        this.payload = next;
    }

    public BonusShareRequest(TokenAwareClient tokenAwareClient, int counter, IntegrityResult[] results) {
        super(tokenAwareClient, TimeoutConfig.class, "get_safety_net_nonce", "", 2);
        this.kind = 1;
        this.api = tokenAwareClient;
        this.startIndex = counter;
        this.payload = results;
    }

    private static String buildShareQuery(String code, String app) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        sb.append("city=");
        City city = AppState.selectedCity;
        if (city != null) {
            // With no selected city the value stays empty; for example, code "A1" with app null
            // gives "city=&code=A1&app=".
            sb.append(city.id);
        }
        sb.append("&code=");
        if (code != null && code.length() != 0) {
            sb.append(Uri.encode(code));
        }
        sb.append("&app=");
        if (app != null && app.length() != 0) {
            sb.append(Uri.encode(app));
        }
        return sb.toString();
    }

    @Override // app.search.BaseRequest
    public final void onResponse(Object response, RequestState queryState) {
        switch (this.kind) {
            case 0: {
                BonusInfo r = (BonusInfo) response;
                if (r != null) {
                    AppState.bonusInfo = r;
                    KeyValue next = (KeyValue) this.payload;
                    // Clears the pending key only when it is the same one this request carried, so
                    // a newer key stays in place.
                    if (next != null && Intrinsics.areEqual(next, AppState.bonusKeyValue)) {
                        AppState.bonusKeyValue = null;
                    }
                }
                ChannelListener host = AppState.getBonusProgramHost();
                if (host != null) {
                    BonusProgramActivity activity = (BonusProgramActivity) host;
                    int pending = BonusProgramActivity.pendingRequests;
                    // Refreshes only for the latest request and only when no bonus key is still
                    // pending.
                    if (this.startIndex == pending && AppState.bonusKeyValue == null) {
                        activity.refreshLocation(true);
                    }
                }
                return;
            }
            default: {
                TimeoutConfig config = (TimeoutConfig) response;
                ScreenCallbacks callbacks = AppState.getScreenCallbacks();
                int requestId = Tracker.integrityCounter;
                // With no response, integrityCounter moves past this request. For example, code 4 sets
                // integrityConfirmed to 4 and integrityCounter to 5.
                if (config == null) {
                    Tracker.integrityRequest = -1;
                    PaymentUtils.setIntegrityState(-1);
                    Tracker.integrityConfirmed = requestId;
                    Tracker.integrityCounter = requestId + 1;
                    SystemClock.elapsedRealtime();
                    if (callbacks != null) {
                        callbacks.refresh();
                    }
                    return;
                }
                // With no screen to report to, the request mark is cleared and the counter is
                // lowered through PaymentUtils.
                if (callbacks == null) {
                    Tracker.integrityRequest = -1;
                    PaymentUtils.decreaseIntegrityCounter();
                    return;
                }
                int statusCode = config.success;
                String nonce = config.message;
                // A negative status also clears the session; zero only shows the status.
                if (nonce == null || statusCode <= 0) {
                    if (statusCode < 0) {
                        AppState.clearSession(this.api.appContext);
                    }
                    Tracker.integrityRequest = -1;
                    callbacks.showStatus(statusCode, nonce);
                    return;
                }
                if (nonce.length() == 0) {
                    // Marks everything up to the larger of the two values as confirmed; for
                    // example, counter 5 and request 3 give 5.
                    Tracker.integrityConfirmed = Math.max(Tracker.integrityCounter, Tracker.integrityRequest);
                    CoroutineScope ioScope = PaymentUtils.ioScope;
                    CachedSafetyState cacheStore = Tracker.integrityState;
                    if (cacheStore != null) {
                        cacheStore.state = 0;
                        cacheStore.payload = null;
                        cacheStore.expiresAt = 0L;
                    }
                    Tracker.integrityRequest = -1;
                    SystemClock.elapsedRealtime();
                    callbacks.showError(0, nonce, null);
                    return;
                }
                int start = this.startIndex;
                IntegrityResult[] integrityResults = (IntegrityResult[]) this.payload;
                Activity activity = (Activity) callbacks;
                int length = integrityResults.length;
                // Ask the first supported integrity provider, starting at the given index
                for (int index = start; index < length; index++) {
                    IntegrityResult integrityResult = integrityResults[index];
                    try {
                        int timeout = config.timeout;
                        // A timeout of 0 from the server means the 60 used here.
                        if (timeout == 0) {
                            timeout = 60;
                        }
                        if (Intrinsics.areEqual("google_play_integrity", integrityResult.provider)) {
                            PaymentUtils.requestIntegrityToken(activity, nonce, integrityResults, index, requestId, timeout);
                            // integrityRequest is set only when it is unset, which it marks with a
                            // negative value.
                            if (Tracker.integrityRequest < 0) {
                                Tracker.integrityRequest = requestId;
                            }
                            return;
                        }
                        // The Huawei provider is tried only when AppIdProvider.debug is set.
                        if (AppIdProvider.debug && Intrinsics.areEqual("huawei", integrityResult.provider)) {
                            HuaweiIntegrity.request(activity, nonce, integrityResults, index, requestId, timeout);
                            if (Tracker.integrityRequest < 0) {
                                Tracker.integrityRequest = requestId;
                            }
                            return;
                        }
                    } catch (Throwable th) {
                        // The error is reported and stored encoded on that entry, and the loop
                        // moves on to the next provider.
                        AppState.reportError(th);
                        integrityResults[index].error = Uri.encode(th.toString());
                    }
                }
                // Reached when no provider started a request. The collected entries, with any
                // errors, are sent from start on, and the screen refreshes.
                Tracker.integrityRequest = -1;
                PaymentUtils.setIntegrityState(-1);
                new IntegrityReportTask(this.api, requestId, integrityResults, null, null, start, true).execute();
                callbacks.refresh();
                return;
            }
        }
    }
}
