package app.ui5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.resources2.ViewIds;

/**
 * One of the new order's extra address rows (OrderAddress2 to OrderAddress4), kept in its fixed
 * slot by NewOrderHolder: the row, its text field and its remove button (Footer).
 */
public final class AddressPaneHolder {
    public final ViewGroup root;
    public final EditText input;
    public final View remove;

    public AddressPaneHolder(ViewGroup root) {
        this.root = root;
        // The field stands alone in the row's second child, after the icon.
        this.input = (EditText) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        this.remove = root.findViewById(ViewIds.Footer);
    }
}
