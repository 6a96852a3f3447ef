/*
 * Content entry that opens RoomsActivity and picks a singular or plural unread label from the
 * count shown.
 */
package app.ui;

import activities.AdListActivity;
import activities.RoomsActivity;

import android.view.View;
import android.widget.TextView;

import app.actions.ContentHolder;
import app.resources2.StringResources;

public final class RoomsLinkItem implements ContentHolder {
    public TextView countLabel;
    public final AdListActivity activity;

    public RoomsLinkItem(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getLabelRes() {
        TextView label = countLabel;
        // The label is singular only when countLabel exists and reads exactly "1"; null or any
        // other text, including "", gives the plural.
        return label != null && "1".contentEquals(label.getText()) ? StringResources.UnreadMessage : StringResources.UnreadMessages;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityOf(RoomsActivity.class);
    }
}
