/*
 * Answers a dialog click by looking up an order for the stored phone. When an order exists, it
 * opens the payment method dialog for it with the stored item, id and index. If findOrder returns
 * null the click does nothing, and the which argument is never read.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.FlaggedAmount;
import app.model.Order;

public final class ContactClickListener implements DialogInterface.OnClickListener {
    public final PaymentBaseActivity host;
    public final FlaggedAmount item;
    public final String phone;
    public final long id;
    public final int index;
    public ContactClickListener(PaymentBaseActivity host, FlaggedAmount item, String phone, long id, int index) {
        this.host = host;
        this.item = item;
        this.phone = phone;
        this.id = id;
        this.index = index;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FlaggedAmount item = this.item;
        long id = this.id;
        int index = this.index;
        PaymentBaseActivity host = this.host;
        Order order = host.findOrder(this.phone);
        if (order != null) {
            host.showPaymentMethodDialog(order, item, id, index, null);
        }
    }
}
