/*
 * Holds two text views together as one immutable value.
 */
package app.ui5;

import android.widget.TextView;

public final class TextViewPair {
    public final TextView firstView;
    public final TextView secondView;

    public TextViewPair(final TextView firstView, final TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
