/*
 * Pairs a view with the text view shown inside it.
 */
package app.ui5;

import android.view.View;
import android.widget.TextView;

public final class ViewPair {
    public final View view;
    public final TextView text;

    public ViewPair(View view_, TextView text_) {
        this.view = view_;
        this.text = text_;
    }
}
