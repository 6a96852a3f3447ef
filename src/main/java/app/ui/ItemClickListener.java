/*
 * Dialog click listener that looks up an order by its stored id on the owning activity. If the
 * order is found, it starts a payment with the stored amount, source index and extra index.
 */
package app.ui;

import android.content.DialogInterface;
import app.model.Order;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final PaymentBaseActivity owner;
    public final String key;
    /**
     * Holds the value passed to startPayment as the amount.
     */
    public final long itemId;
    public final int sourceIndex;
    public final int extraIndex;

    public ItemClickListener(PaymentBaseActivity activity, String orderId, long amt, int sourceIdx, int extra) {
        this.owner = activity;
        this.key = orderId;
        this.itemId = amt;
        this.sourceIndex = sourceIdx;
        this.extraIndex = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long amount = itemId;
        int source = sourceIndex;
        int extra = extraIndex;
        PaymentBaseActivity owner2 = owner;
        // The order is looked up at click time, so an id that no longer resolves makes the click
        // do nothing.
        Order order = owner2.findOrder(key);
        if (order != null) {
            // The boolean argument is fixed to true for every click handled by this listener.
            owner2.startPayment(order, amount, true, source, extra);
        }
    }
}
