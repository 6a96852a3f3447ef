/*
 * Supplies one of two values for PaymentMethodsActivity on each invoke. Index 0 builds a new
 * PaymentMethodsDialogListener of kind 2. Any other index returns the activity's "payment" shared
 * preferences, opened with mode 0.
 */
package app.ui;

import activities.PaymentMethodsActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentPrefsProvider extends Lambda implements Function0 {
    public final int index;
    public final PaymentMethodsActivity activity;
    public PaymentPrefsProvider(PaymentMethodsActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        int i = this.index;
        PaymentMethodsActivity paymentMethodsActivity = this.activity;
        switch (i) {
            case 0:
                return new PaymentMethodsDialogListener(paymentMethodsActivity, 2);
            default:
                return paymentMethodsActivity.getSharedPreferences("payment", 0);
        }
    }
}
