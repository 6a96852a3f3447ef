/*
 * Rebuilds the payment method group in container from the adapter whenever the adapter reports a
 * change. Invalidation is ignored, so the rows last drawn stay in place.
 */
package app.ui;

import android.database.DataSetObserver;
import android.view.ViewGroup;

public final class RefreshObserver extends DataSetObserver {
    public final ViewGroup container;
    public final PaymentMethodsAdapter adapter;
    public RefreshObserver(ViewGroup container, PaymentMethodsAdapter adapter) {
        this.container = container;
        this.adapter = adapter;
    }
    @Override
    public final void onChanged() {
        PaymentMethodListUtil.fillPaymentGroup(container, adapter);
    }
    @Override
    public final void onInvalidated() {
    }
}
