/*
 * View holder for a list row. The checkbox, title and subtitle go to GridDrawer, and this class
 * adds the row container, button, divider and icon as fixed references. It also has a position,
 * highlight view and checked flag that can be changed as the row is rebound.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder extends GridDrawer {
    public final ImageView icon;
    public int position;
    public View highlightView;
    public boolean checked;
    public final View container;
    public final Button button;
    public final View divider;

    public ListItemHolder(CheckBox checkBox, TextView titleView, TextView subtitleView, View container, Button button,
                          View divider, ImageView icon) {
        super(checkBox, titleView, subtitleView);
        this.container = container;
        this.button = button;
        this.divider = divider;
        this.icon = icon;
    }
}
