/*
 * Holds two TextViews together, first and second, fixed at construction.
 */
package app.ui;

import android.widget.TextView;

public final class TextPair {
    public final TextView firstView;
    public final TextView secondView;

    public TextPair(TextView textView, TextView textView2) {
        this.firstView = textView;
        this.secondView = textView2;
    }
}
