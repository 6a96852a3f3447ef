/*
 * Dialog click handler that keeps the payment arguments captured when the dialog was built. On any
 * button it forwards them to canPayWithMethod on the activity.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.FlaggedAmount;
import app.search.PaymentMethod;

import kotlin.jvm.internal.Ref;

public final class OrderDialogListener implements DialogInterface.OnClickListener {
    public final PaymentBaseActivity listener;
    public final FlaggedAmount item;
    public final String text;
    public final PaymentMethod amount;
    public final String comment;
    public final int count;
    public final Ref.LongRef option;
    public final int flags;

    public OrderDialogListener(PaymentBaseActivity accountHost, FlaggedAmount flaggedAmount, String str, PaymentMethod paymentMethod, String str2, int i, Ref.LongRef longRef, int i2) {
        this.listener = accountHost;
        this.item = flaggedAmount;
        this.text = str;
        this.amount = paymentMethod;
        this.comment = str2;
        this.count = i;
        this.option = longRef;
        this.flags = i2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // option is read at click time, so a value set in the LongRef after construction is what
        // gets passed; of the payment method only its id is sent.
        this.listener.canPayWithMethod(this.item, this.text, this.amount.id, this.comment, this.count, this.option.element, this.flags);
    }
}
