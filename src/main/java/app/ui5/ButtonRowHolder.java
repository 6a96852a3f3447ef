/*
 * Holds the views of one list row that has a button, on top of the fields RowHolder keeps. The
 * constructor passes null for the two base slots that a button row does not fill.
 */
package app.ui5;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ButtonRowHolder extends RowHolder {
    public final Button button;

    public ButtonRowHolder(CompoundButton checkBox_, TextView title_, Button button_, TextView subtitle_) {
        super(checkBox_, title_, null, null, subtitle_);
        this.button = button_;
    }
}
