/*
 * Handles a dialog being cancelled. Type 0 passes the stored int array to the activity's
 * permission-result handling, and any other type reopens the prepayment dialog for the current
 * order. The single Object field c carries whichever payload the chosen type needs.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.flow.AppState;
import app.model.DriverOrder;
import app.model.FlaggedAmount;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object c;
    public final BaseActivity baseActivity;
    public final int type;

    public CancelListener(BaseActivity baseActivity, Object c, int type) {
        this.type = type;
        this.baseActivity = baseActivity;
        this.c = c;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (type) {
            case 0: {
                baseActivity.handlePermissionResult((int[]) c);
                return;
            }
            default: {
                // These casts require the activity to be a PaymentBaseActivity and c to be a
                // FlaggedAmount or null, otherwise the cancel throws ClassCastException.
                PaymentBaseActivity activity = (PaymentBaseActivity) baseActivity;
                FlaggedAmount payment = (FlaggedAmount) c;

                DriverOrder order = AppState.getCurrentOrder(activity);
                if (order == null) {
                    activity.scheduleRefresh();
                } else if (payment == null) {
                    // With no stored payment, the order is fetched again and the dialog reopens
                    // with a null payment; if that second lookup is null, the cancel has no
                    // effect.
                    DriverOrder searchOrder = AppState.getCurrentOrder(activity);
                    if (searchOrder != null) {
                        activity.showPrepaymentDialog(searchOrder, null);
                    }
                } else {
                    activity.showPrepaymentDialog(order, payment);
                }
            }
        }
    }
}
