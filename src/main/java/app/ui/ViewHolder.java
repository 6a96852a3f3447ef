/*
 * Holds the views of one list row: three text labels and an action button set at construction,
 * plus a detail text that stays null until assigned.
 */
package app.ui;

import android.widget.Button;
import android.widget.TextView;

public final class ViewHolder {
    public TextView detailText;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final Button actionButton;

    public ViewHolder(TextView labelA, TextView labelB, TextView labelC, Button priceButton) {
        this.primaryText = labelA;
        this.secondaryText = labelB;
        this.tertiaryText = labelC;
        this.actionButton = priceButton;
    }
}
