/*
 * Refreshes payment methods through a signed card_refresh call and applies the reply to AppState
 * and the payment-methods screen. A forced call that returns a negative code other than -2 is
 * handed to CardSecurityCheckTask instead. retryWithKey reissues the call unforced with a new key
 * pair. Every other reply that arrives while the screen is present ends with finishFlow(true) and
 * AppState.onCardRefreshDone, and onFailure also calls onCardRefreshDone.
 */
package app.search;

import activities.PaymentMethodsActivity;

import android.content.Context;

import app.flow.AppState;
import app.model.PaymentMethod;
import app.model.PaymentMethods;

import java.security.KeyPair;
import java.util.Arrays;
import kotlinx.coroutines.CoroutineScope;

public final class CardRefreshRequest extends RsaSignedRequest {
    public final Tracker client;
    public final boolean force;

    public CardRefreshRequest(Tracker client, KeyPair keys, boolean force) {
        super(client, keys, PaymentMethods.class, "card_refresh", "");
        this.client = client;
        this.force = force;
    }

    @Override
    public final void retryWithKey(KeyPair keys) {
        // force is false on the retry, so its reply can never take the security-check branch
        // again.
        var request = new CardRefreshRequest(client, keys, false);
        request.execute();
    }

    @Override
    public final void onFailure(Object error) {
        AppState.onCardRefreshDone();
    }

    @Override
    public final void onResponse(Object o, RequestState state) {
        PaymentMethods response = (PaymentMethods) o;
        ValueSource target = AppState.getPaymentMethodsActivity();
        // With no screen the reply is dropped and onCardRefreshDone is not called.
        if (target == null) {
            return;
        }
        Tracker tracker = client;
        KeyPair keys = keyPair;
        // Example: success -1 on a forced call with keys and no signing failure goes to the check
        // task, which receives this request and the reply. A code of -2 or any value of 0 or more
        // falls through to normal handling.
        if (!signFailed && response != null && response.success < 0 && response.success != -2 && force && keys != null) {
            new CardSecurityCheckTask(tracker, keys, this, response).execute();
            return;
        }
        if (response != null) {
            PaymentMethod[] allMethods = response.allPaymentMethods;
            PaymentMethod[] paymentMethods = response.paymentMethods;
            PaymentMethod[] previous = AppState.allPaymentMethods;
            Context appContext = tracker.appContext;
            // Without a full list, the cached full list is cleared and only the saved list is
            // stored, with flag true.
            if (allMethods == null) {
                AppState.allPaymentMethods = null;
                if (paymentMethods != null) {
                    AppState.savedPaymentMethods = paymentMethods;
                    AppState.storePaymentMethods(appContext, paymentMethods, true);
                    if (AppState.getActiveScreen() != null) {
                        PaymentUtils.runPendingChecks(appContext);
                    }
                }
            } else {
                CoroutineScope ioScope = PaymentUtils.ioScope;
                // Arrays.equals compares element by element, so an unchanged full list skips
                // storing and the pending checks. savedPaymentMethods is still replaced, even with
                // null.
                if (!Arrays.equals(allMethods, previous)) {
                    AppState.storePaymentMethods(appContext, allMethods, false);
                    AppState.allPaymentMethods = allMethods;
                    if (AppState.getActiveScreen() != null) {
                        PaymentUtils.runPendingChecks(appContext);
                    }
                }
                AppState.savedPaymentMethods = paymentMethods;
            }
        }
        ((PaymentMethodsActivity) target).finishFlow(true);
        AppState.onCardRefreshDone();
    }
}
