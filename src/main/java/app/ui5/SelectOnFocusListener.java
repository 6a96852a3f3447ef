/*
 * Copies a view's focus state onto the container's selected state, so the container's selected
 * styling follows focus.
 */
package app.ui5;

import android.view.View;
import android.view.ViewGroup;

public final class SelectOnFocusListener implements View.OnFocusChangeListener {
    public final ViewGroup container;

    public SelectOnFocusListener(ViewGroup c) {
        this.container = c;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        container.setSelected(hasFocus);
    }
}
