/*
 * Holds the views of one service option row, a title, a second text, a compound button and a
 * spinner, together with the option they show.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import util.XSpinner;

import app.model.ServiceOption;

public final class SpinnerFormHolder {
    /**
     * The only non-final field, so the same views can be pointed at another option.
     */
    public ServiceOption owner;
    public final TextView title;
    public final TextView td;
    public final CompoundButton subtitle;
    public final Spinner spinner;

    public SpinnerFormHolder(ServiceOption serviceOption, TextView textView, TextView textView2, CompoundButton compoundButton, XSpinner xSpinner) {
        this.owner = serviceOption;
        this.title = textView;
        this.td = textView2;
        this.subtitle = compoundButton;
        this.spinner = xSpinner;
    }
}
