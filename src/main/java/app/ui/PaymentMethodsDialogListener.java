/*
 * Reacts to a PaymentMethodsActivity dialog button: modes 0 and 1 both finish the activity, and
 * any other mode leaves the add-card flow and schedules a refresh.
 */
package app.ui;

import activities.PaymentMethodsActivity;

import android.content.DialogInterface;

final public class PaymentMethodsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PaymentMethodsActivity activity;

    public PaymentMethodsDialogListener(PaymentMethodsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        switch (mode) {

            case 0:
                final int requestCounter = PaymentMethodsActivity.cardRequestId;
                final PaymentMethodsActivity a = activity;

                a.finish();

                break;

            case 1:
                final int requestCounter22 = PaymentMethodsActivity.cardRequestId;
                final PaymentMethodsActivity a3 = activity;

                a3.finish();

                break;

            default:
                final PaymentMethodsActivity a4 = activity;

                // The add-card flag is cleared first, then the add-card state is reset, and only
                // then is the refresh scheduled.
                a4.addingCard = false;
                a4.resetAddCardState();
                a4.scheduleRefresh();
        }
    }
}
