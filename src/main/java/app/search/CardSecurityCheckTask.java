/*
 * Signed "card_security_check" request with an empty query that decides what a waiting task does
 * next. A null key pair or response fails the callback. A negative success resets card security
 * state and deletes the payment key before failing it. Any other answer makes the callback retry
 * with this key pair. The token given at construction is passed back unchanged on failure.
 */
package app.search;

import app.flow.AppState;
import app.model.BaseResponse;

import java.security.KeyPair;

public final class CardSecurityCheckTask extends RsaSignedRequest {
    public final Tracker owner;
    public final KeyPairCallback callback;
    public final Object cardToken;

    public CardSecurityCheckTask(Tracker tracker, KeyPair keyPair, KeyPairCallback cb, Object token) {
        super(tracker, keyPair, BaseResponse.class, "card_security_check", "");
        owner = tracker;
        callback = cb;
        cardToken = token;
    }

    @Override
    public final void retryWithKey(KeyPair keyPair) {
        // no retry behavior
    }

    @Override
    public final void onFailure(Object response) {
    }

    @Override
    public final void onResponse(Object response, RequestState state) {
        BaseResponse baseResp = (BaseResponse) response;
        Object token = cardToken;
        KeyPairCallback cb = callback;
        KeyPair kp = keyPair;

        if (kp == null || baseResp == null) {
            cb.onFailure(token);
        } else if (baseResp.success < 0) {
            AppState.resetCardSecurity(owner.appContext);
            PaymentUtils.deletePaymentKey();
            cb.onFailure(token);
        } else {
            cb.retryWithKey(kp);
        }
    }
}
