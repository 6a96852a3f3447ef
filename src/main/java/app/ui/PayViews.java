package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.ViewIds;

/**
 * The payment row of an order (history item or order panel): its label, the pay button with the
 * method's logo and name, the button that chooses another method, and an optional comment below.
 */
public final class PayViews {
    public final View root;
    public final View space;
    public final TextView label;
    public final View value;
    public final TextView text;
    public final ImageView image;
    public final ImageView select;
    public TextView subtitle;

    public PayViews(View root, View space, TextView label, View value, TextView text, ImageView image, ImageView select) {
        this.root = root;
        this.space = space;
        this.label = label;
        this.value = value;
        this.text = text;
        this.image = image;
        this.select = select;
    }

    /** The row's views, found by their ids in an inflated payment row. */
    public static PayViews find(View root) {
        View value = root.findViewById(ViewIds.Pay);
        return new PayViews(root, root.findViewById(ViewIds.Space), root.findViewById(ViewIds.Label), value,
                value.findViewById(ViewIds.Text), value.findViewById(ViewIds.Image), root.findViewById(ViewIds.Select));
    }
}
