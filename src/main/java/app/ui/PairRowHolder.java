/*
 * Extends the grid row holder of a check box and two text views by adding a mutable Pair for the
 * row.
 */
package app.ui;

import android.util.Pair;
import android.widget.CheckBox;
import android.widget.TextView;

public final class PairRowHolder extends GridDrawer {
    public Pair pair;

    public PairRowHolder(CheckBox checkBox, TextView textView, TextView textView2, Pair pair) {
        super(checkBox, textView, textView2);
        this.pair = pair;
    }
}
