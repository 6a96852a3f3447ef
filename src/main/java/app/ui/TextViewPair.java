/*
 * Bundles a title TextView and a subtitle TextView so they travel as one value.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewPair {
    public final TextView title;
    public final TextView subtitle;

    public TextViewPair(TextView title, TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
