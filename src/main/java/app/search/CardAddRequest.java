package app.search;

import java.security.KeyPair;

import activities.PaymentMethodsActivity;
import app.flow.AppState;
import app.model.CompleteResponse;

/**
 * Signed "card_add" request: asks the server to start adding a card for the payment key. The
 * reply (its message is the page that takes the card) goes to the payment methods screen,
 * handleAddCardResponse, with error code 1 when the request couldn't be signed. A -4 reply with
 * a key asks for the card security check first, once.
 */
public final class CardAddRequest extends RsaSignedRequest {
    public final int requestId;
    public final boolean checkSecurity;

    public CardAddRequest(Tracker client, int requestId, KeyPair keyPair, boolean checkSecurity) {
        super(client, keyPair, CompleteResponse.class, "card_add", "");
        this.requestId = requestId;
        this.checkSecurity = checkSecurity;
    }

    @Override
    public final void retryWithKey(KeyPair keyPair) {
        new CardAddRequest(api, requestId, keyPair, false).execute();
    }

    @Override
    public final void onFailure(Object response) {
        deliver((CompleteResponse) response, 0);
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        CompleteResponse response = (CompleteResponse) result;
        if (!signFailed && response != null && response.success == -4 && checkSecurity && keyPair != null) {
            new CardSecurityCheckTask(api, keyPair, this, response).execute();
            return;
        }
        deliver(response, signFailed ? 1 : 0);
    }

    private void deliver(CompleteResponse response, int errorCode) {
        PaymentMethodsActivity host = AppState.getPaymentMethodsActivity();
        if (host != null) {
            host.handleAddCardResponse(requestId, response, errorCode);
        }
    }
}
