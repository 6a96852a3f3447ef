/*
 * Signed "card_del" request that deletes a saved card and reconciles local payment state with the
 * response. In the normal case onResponse updates AppState and the stored methods, then reports to
 * the payment methods screen. A removal-only delete refused with a negative success code, when a
 * key pair is held, instead starts a CardSecurityCheckTask with this task as callback. That check
 * either calls retryWithKey, which re-sends the delete with removeOnly false, or calls onFailure,
 * which reports the original response to the screen as failed.
 */
package app.search;

import app.App;
import app.flow.AppState;
import app.flow.Marker;
import app.credential.ObjectUtils;
import app.model.NamedItem;
import app.model.PaymentMethod;
import app.model.PaymentMethodsResponse;
import app.ui.PaymentMethodsAdapter;

import activities.PaymentMethodsActivity;

import android.content.Context;
import android.net.Uri;

import java.lang.ref.Reference;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;

public final class CardDeleteTask extends RsaSignedRequest {
    public final Tracker owner;
    public final int cardIndex;
    public final String cardId;
    public final boolean removeOnly;

    public CardDeleteTask(Tracker tracker, int cardIndex, KeyPair keyPair, String cardId, boolean removeOnly) {
        // The query has to exist before the fields are set because it goes to the super
        // constructor. It is "id=" plus the URI-encoded card id, e.g. card id "a b" gives
        // "id=a%20b".
        super(tracker, keyPair, PaymentMethodsResponse.class, "card_del", buildQuery(cardId));
        owner = tracker;
        this.cardIndex = cardIndex;
        this.cardId = cardId;
        this.removeOnly = removeOnly;
    }

    private static String buildQuery(String cardId) {
        StringBuilder b = PaymentUtils.queryBuilder;
        // The builder is shared, so it is emptied first; toString returns its own String, so later
        // reuse of the builder does not alter the query.
        b.setLength(0);
        b.append("id=");
        b.append(Uri.encode(cardId));
        return b.toString();
    }

    @Override
    public final void retryWithKey(KeyPair keyPair) {
        // The retry always passes false for removeOnly, so its response takes the normal reporting
        // path and cannot start another security check.
        CardDeleteTask retry = new CardDeleteTask(owner, cardIndex, keyPair, cardId, false);
        retry.execute();
    }

    @Override
    public final void onFailure(Object response) {
        // Reached when the security check fails: the screen gets the original response with no
        // request state and the failed flag set.
        PaymentMethodsResponse resp = (PaymentMethodsResponse) response;
        ValueSource activity = AppState.getPaymentMethodsActivity();
        if (activity != null) {
            ((PaymentMethodsActivity) activity).handleDeleteResponse(cardIndex, cardId, resp, null, true);
        }
    }

    @Override
    public final void onResponse(Object response, RequestState state) {
        PaymentMethodsResponse resp = (PaymentMethodsResponse) response;
        ValueSource activity = AppState.getPaymentMethodsActivity();
        // Nothing is updated, not even AppState, when the payment methods screen is gone.
        if (activity == null) {
            return;
        }
        Tracker tracker = owner;
        boolean failed = this.signFailed;
        KeyPair kp = keyPair;

        int successResult = 0;
        // Because of short-circuiting, successResult is read from resp only when signing did not
        // fail and resp is not null; otherwise it stays 0, which later skips the local removal.
        // The else branch needs all of these: no sign failure, a response, success below 0,
        // removeOnly, and a key pair.
        if (failed || resp == null || (successResult = resp.success) >= 0 || !removeOnly || kp == null) {
            String cId = cardId;
            if (resp != null) {
                PaymentMethod[] allMethods = resp.allPaymentMethods;
                PaymentMethod[] methods = resp.paymentMethods;
                PaymentMethod[] previous = AppState.previousPaymentMethods;
                Context ctx = tracker.appContext;
                // A full list from the server is persisted only if it differs element by element
                // from the last full list, and pending checks run only while an order exists; the
                // visible subset is stored either way.
                if (allMethods != null) {
                    if (!Arrays.equals(allMethods, previous)) {
                        AppState.savePaymentMethods(ctx, allMethods, false);
                        AppState.previousPaymentMethods = allMethods;
                        if (AppState.getCurrentOrder() != null) {
                            PaymentUtils.runPendingChecks(ctx);
                        }
                    }
                    AppState.savedPaymentMethods = methods;
                } else {
                    // Clearing the cached full list means the next full list received will always
                    // compare as changed and be saved.
                    AppState.previousPaymentMethods = null;
                    if (methods != null) {
                        AppState.savedPaymentMethods = methods;
                        AppState.savePaymentMethods(ctx, methods, true);
                        if (AppState.getCurrentOrder() != null) {
                            PaymentUtils.runPendingChecks(ctx);
                        }
                    } else {
                        // With neither list in the response, the card is removed locally, but only
                        // when success was nonzero; that includes negative values reached with
                        // removeOnly false or no key pair.
                        int currentSuccess = successResult;
                        if (currentSuccess != 0) {
                            ArrayList items = AppState.paymentItems;
                            if (items != null) {
                                int handled = 0;
                                int size = items.size();
                                // Only the last matching card entry is removed
                                for (int i = size - 1; -1 < i; i--) {
                                    app.search.PaymentMethod pm = (app.search.PaymentMethod) items.get(i);
                                    // Only entries whose id is 4 are compared with the card id,
                                    // using the itemId of their details.
                                    if (pm.id == 4) {
                                        NamedItem details = pm.details;
                                        String merchant = details != null ? details.itemId : null;
                                        if (ObjectUtils.equals(cId, merchant)) {
                                            items.remove(i);
                                            handled = 1;
                                            // size is kept equal to the list length, so the
                                            // rebuild below covers exactly the remaining entries,
                                            // e.g. 3 entries minus one leaves an array of 2.
                                            size--;
                                            break;
                                        }
                                    }
                                }
                                if (handled != 0) {
                                    if (size > 0) {
                                        // Each remaining entry becomes a PaymentMethod: its
                                        // details when present, otherwise a new one holding only
                                        // the entry's name as method. The array is saved as JSON
                                        // under "pmeth" and becomes the saved list.
                                        PaymentMethod[] fallbackMethods = new PaymentMethod[size];
                                        for (int j = 0; j < size; j++) {
                                            app.search.PaymentMethod pm = (app.search.PaymentMethod) items.get(j);
                                            PaymentMethod details = pm.details;
                                            if (details != null) {
                                                fallbackMethods[j] = details;
                                            } else {
                                                details = new PaymentMethod();
                                                details.method = pm.name;
                                                fallbackMethods[j] = details;
                                            }
                                        }
                                        String json = App.gson.toJson(fallbackMethods);
                                        PreferenceStore.putString2(ctx, "pmeth", json);
                                        AppState.savedPaymentMethods = fallbackMethods;
                                    } else {
                                        // Removing the last entry deletes the "pmeth" key and
                                        // clears the saved list rather than storing an empty
                                        // array.
                                        PreferenceStore.remove2(ctx, "pmeth");
                                        AppState.savedPaymentMethods = null;
                                    }
                                }
                                // When paymentStatus is 4 and paymentMerchant equals the deleted
                                // card id, the selection is reset through setPaymentMethod with 0
                                // and null.
                                if (AppState.paymentStatus == 4) {
                                    String paymentMerchant = AppState.paymentMerchant;
                                    if (ObjectUtils.equals(cId, paymentMerchant)) {
                                        AppState.setPaymentMethod(ctx, 0, null);
                                    }
                                }
                                // The adapter is held weakly; a live adapter gets the updated
                                // list, and a collected one has its reference dropped.
                                Reference ref = AppState.adapterRef;
                                Marker holder = ref != null ? (Marker) ref.get() : null;
                                if (holder != null) {
                                    ((PaymentMethodsAdapter) holder).setItems(items, true);
                                } else {
                                    AppState.adapterRef = null;
                                }
                            }
                            // Both counters are reset whenever success was nonzero, even if
                            // paymentItems was null.
                            AppState.cancelState = 0;
                            AppState.deleteCounter = 0;
                        }
                    }
                }
            }
            // Every normal-path outcome ends here, passing the request state and whether signing
            // failed.
            int failIdx = cardIndex;
            ((PaymentMethodsActivity) activity).handleDeleteResponse(failIdx, cId, resp, state, failed);
        } else {
            // The response is the check's token, so a failed check hands it back through
            // onFailure.
            CardSecurityCheckTask checkTask = new CardSecurityCheckTask(tracker, kp, this, resp);
            checkTask.execute();
        }
    }
}
