package app.search;

import android.net.Uri;
import android.os.SystemClock;

import app.flow.AppState;
import app.model.IntegrityResult;
import app.model.TimeoutConfig;

/**
 * Sends the outcome of a device integrity check: the token that provider results[index] gave
 * for nonce, or, when failed, each provider's code and error. The reply's success becomes the
 * cached state (CachedSafetyState), its message the payload that later requests carry as proof,
 * and its timeout (seconds) how long the state holds.
 */
public final class IntegrityReportTask extends ApiCall {
    public final int requestId;
    public final boolean failed;

    public IntegrityReportTask(Tracker client, int requestId, IntegrityResult[] results, String nonce, String token,
                               int index, boolean failed) {
        super(client, TimeoutConfig.class, "safety_net_result", buildQuery(results, nonce, token, index, failed), 1);
        this.requestId = requestId;
        this.failed = failed;
    }

    /**
     * For example "index=0&failed=0&nonce=n&token=t&provider0=google_play_integrity&code0=0".
     */
    private static String buildQuery(IntegrityResult[] results, String nonce, String token, int index,
                                     boolean failed) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("index=").append(index);
        builder.append("&failed=").append(failed ? 1 : 0);
        if (nonce != null) {
            builder.append("&nonce=").append(Uri.encode(nonce));
        }
        if (token != null) {
            builder.append("&token=").append(Uri.encode(token));
        }
        for (int i = 0; i < results.length; i++) {
            IntegrityResult result = results[i];
            builder.append("&provider").append(i).append('=').append(Uri.encode(result.provider));
            builder.append("&code").append(i).append('=').append(result.code);
            if (result.error != null) {
                builder.append("&error").append(i).append('=').append(Uri.encode(result.error));
            }
        }
        return builder.toString();
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        TimeoutConfig response = (TimeoutConfig) result;
        if (Tracker.integrityRequest == requestId) {
            Tracker.integrityRequest = -1;
        }
        if (response == null) {
            PaymentUtils.decreaseIntegrityCounter();
        } else {
            CachedSafetyState cached = PaymentUtils.setIntegrityState(response.success);
            cached.payload = response.message;
            cached.expiresAt = SystemClock.elapsedRealtime() + response.timeout * 1000L;
            Tracker.integrityConfirmed = Math.max(Tracker.integrityConfirmed, requestId);
        }
        // The screen waiting for the check goes on with its state and proof, or, without an
        // answer, gives its action up (refresh).
        ScreenCallbacks callbacks = AppState.getScreenCallbacks();
        if (callbacks != null && response != null) {
            callbacks.showError(response.success, response.message, response);
        } else if (callbacks != null) {
            callbacks.refresh();
        }
    }
}
