/*
 * Holds the views of one form row, looked up by id under root: a label, a text input and an
 * optional error view.
 */
package app.ui;

import app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.TextLimit;

public final class ItemViewHolder2 {
    public final View root;
    public final EditText input;
    public final TextView label;
    public int position;
    public TextLimit extra;
    /**
     * position and extra start at 0 and null and are not set here.
     */
    public TextView errorView;

    public ItemViewHolder2(View root) {
        this.root = root;
        this.label = (TextView) root.findViewById(R.id.Label);
        this.input = (EditText) root.findViewById(R.id.Text);
        TextView error = (TextView) root.findViewById(R.id.Error);
        // errorView stays null when the layout has no Error view.
        if (error != null) {
            this.errorView = error;
        }
    }
}
