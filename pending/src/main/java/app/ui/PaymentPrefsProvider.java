package app.ui;

import activities.PaymentMethodsActivity;

/**
 * Lazy supplier: index 0 builds a new dialog listener, and any other index returns the activity's
 * private "payment" preferences (mode 0).
 */
public final class PaymentPrefsProvider extends b9.case_ implements a9.do_ {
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
