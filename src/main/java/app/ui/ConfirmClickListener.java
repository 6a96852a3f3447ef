/*
 * Dialog button listener that holds everything a card payment check needs and, on click, passes it
 * unchanged to the activity's checkCardPayment; which button was pressed is not looked at.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.model.FlaggedAmount;
import app.search.PaymentMethod;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final PaymentBaseActivity activity;

    public final FlaggedAmount orderInfo;

    /**
     * The EditText itself is kept, not the text it held when the listener was built.
     */
    public final EditText input;

    public final PaymentMethod store;

    public final String name;

    public final String phone;

    public final long delay;

    public final int mode;

    public final int code;

    public ConfirmClickListener(PaymentBaseActivity paymentBaseActivity, FlaggedAmount flaggedAmount, EditText editText, PaymentMethod paymentMethod, String str, String str2, long j, int i, int i2) {
        this.activity = paymentBaseActivity;
        this.orderInfo = flaggedAmount;
        this.input = editText;
        this.store = paymentMethod;
        this.name = str;
        this.phone = str2;
        this.delay = j;
        this.mode = i;
        this.code = i2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.checkCardPayment(this.orderInfo, this.input, this.store, this.name, this.phone, this.delay, this.mode, this.code);
    }
}
