package app.ui5;

import android.view.ViewGroup;

/**
 * One of the new order's extra address rows (OrderAddress2 to OrderAddress4), kept in its fixed
 * slot by NewOrderHolder.
 */
public final class AddressPaneHolder {
    public final ViewGroup root;

    public AddressPaneHolder(ViewGroup root) {
        this.root = root;
    }
}
