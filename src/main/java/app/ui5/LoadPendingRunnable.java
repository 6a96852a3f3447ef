/*
 * The cached ValueState is updated before the request is built, so the hidden flag set here makes
 * any later run with the same key do nothing.
 */
package app.ui5;

import activities.MainActivity;

import app.credential.ObjectUtils;
import app.flow.AppState;
import app.model.Order;
import app.search.ReceiptRequest;
import app.search.TokenAwareClient;

/**
 * Sends a receipt request for the active order when the given id matches it
 * and its cached entry is not yet marked as hidden.
 */
public final class LoadPendingRunnable implements Runnable {

    public final MainActivity activity;
    public final String key;

    public LoadPendingRunnable(MainActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        String orderId = key;
        MainActivity mainActivity = activity;

        Order order = AppState.getActiveOrder(mainActivity);
        // equalsSafe compares the key with the order id, and having no active order stops the run.
        if (order != null && ObjectUtils.equalsSafe(orderId, order.id)) {

            ValueState state = (ValueState) mainActivity.getPaymentCache().get(orderId);
            if (state != null) {
                // A state that is already hidden is treated like a missing one, so each state
                // triggers at most one request.
                if (state.hidden) {
                    state = null;
                }

                if (state != null) {
                    state.enabled = false;
                    // The state's amount is copied into updatedAt and passed as the request's last
                    // argument, while the order's version goes in as amount.
                    long ts = state.amount;
                    state.hidden = true;
                    state.updatedAt = ts;

                    TokenAwareClient client = new TokenAwareClient(activity);

                    int role = MainActivity.createCountH;
                    long amount = order.version;

                    ReceiptRequest req = new ReceiptRequest(client, role, orderId, amount, ts);
                    req.execute();
                }
            }
        }
    }
}
