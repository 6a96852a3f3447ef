/*
 * Dialog button listener that reports a payment as cancelled. On click it builds a
 * TokenAwareClient for the activity, sends an ApiRequest with the captured order, code, store
 * name, name, delay, mode and the status "cancelled", then asks the activity to refresh. The
 * button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.FlaggedAmount;
import app.search.ApiRequest;
import app.search.PaymentMethod;
import app.search.TokenAwareClient;

public final class PaymentClickListener implements DialogInterface.OnClickListener {

    public final PaymentBaseActivity activity;

    public final FlaggedAmount order;

    public final String code;

    public final PaymentMethod store;

    public final String name;

    public final long delay;

    public final int mode;

    public PaymentClickListener(PaymentBaseActivity paymentBaseActivity, FlaggedAmount flaggedAmount, String str, PaymentMethod paymentMethod, String str2, long j, int i) {
        this.activity = paymentBaseActivity;
        this.order = flaggedAmount;
        this.code = str;
        this.store = paymentMethod;
        this.name = str2;
        this.delay = j;
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The store's name is read at click time, not when the listener is built.
        String storeName = this.store.name;
        PaymentBaseActivity paymentBaseActivity = this.activity;
        TokenAwareClient client = new TokenAwareClient(paymentBaseActivity);
        new ApiRequest(client, this.order, this.code, storeName, this.name, this.delay, this.mode, "cancelled").execute();
        paymentBaseActivity.scheduleRefresh();
    }
}
