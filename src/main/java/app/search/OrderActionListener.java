package app.search;

import android.view.View;

/**
 * The order panel's buttons.
 */
public interface OrderActionListener {
    void onOrderCancelClick(View view);

    void onOrderImGoingOutClick(View view);
}
