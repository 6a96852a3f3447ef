/*
 * Reacts to a choice in a dialog about one order and phone number on the payment screen. Action 0
 * passes the clicked item on to the activity, action 1 copies the phone number, and any other
 * action pays the order by type 8, but only after checking that the order still exists and still
 * uses this phone for an sbp payment.
 */
package app.ui;

import android.content.DialogInterface;

import app.credential.ObjectUtils;
import app.model.Order;
import app.model.ContactRef;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PaymentBaseActivity activity;
    public final String orderId;
    public final String phone;

    public DialogChoiceListener(PaymentBaseActivity activity, String orderId, String phone, int action) {
        this.action = action;
        this.activity = activity;
        this.orderId = orderId;
        this.phone = phone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Order order = null;
        String phone = this.phone;
        String orderId = this.orderId;
        PaymentBaseActivity activity = this.activity;
        switch (action) {
            case 0:
                // The second argument is always null here; which is the index the dialog reported
                // for the click.
                activity.onDialogChoice(orderId, null, phone, which);
                return;
            case 1:
                activity.copyPhoneNumber(orderId, phone);
                return;
            default:
                {
                    Order found = activity.findOrder(orderId);
                    if (found != null) {
                        ContactRef payment = found.payment;
                        // The order is used only when its payment value equals the phone and its
                        // type is sbp; otherwise order stays null and nothing is paid, as also
                        // happens when findOrder returns null.
                        if (payment != null && ObjectUtils.equals(phone, payment.value) && ObjectUtils.equals("sbp", payment.type)) {
                            order = found;
                        }
                        if (order != null) {
                            activity.payOrderByType(order, 8);
                        }
                    }
                    return;
                }
        }
    }
}
