package app.ui;

import android.widget.LinearLayout;

/**
 * The payment rows that PaymentBaseActivity.bindOffers puts in an order's details: their group,
 * and the key of the order and state they were built for, so a later bind of the same key reuses
 * them.
 */
public final class OfferList {
    public final LinearLayout root;
    public final String key;

    public OfferList(LinearLayout root, String key) {
        this.root = root;
        this.key = key;
    }
}
