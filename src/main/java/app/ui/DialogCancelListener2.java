/*
 * Reacts to a cancelled dialog by looking up the order stored under key in the owning payment
 * activity. With no matching order it schedules a refresh; otherwise it offers the leave-tip
 * dialog for that order and itemId.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.Order;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final PaymentBaseActivity dialogOwner;
    public final String key;
    public final long itemId;

    public DialogCancelListener2(PaymentBaseActivity dialogOwner,
                          String key,
                          long itemId) {
        this.dialogOwner = dialogOwner;
        this.key = key;
        this.itemId = itemId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PaymentBaseActivity owner = this.dialogOwner;
        Order order = owner.findOrder(this.key);
         if(null == order) {
                owner.scheduleRefresh();
         } else {
             owner.showLeaveTipDialog(order,
                     this.itemId);
         }
    }
}
