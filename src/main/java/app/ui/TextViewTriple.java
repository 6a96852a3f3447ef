/*
 * Holder for three TextView references that are set once in the constructor and read through its
 * public fields; it does nothing with them itself.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewTriple
{
    public final TextView primaryView;
    public final TextView secondaryView;
    public final TextView tertiaryView;
    
    public TextViewTriple(final TextView primaryView, final TextView secondaryView, final TextView tertiaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }
}
