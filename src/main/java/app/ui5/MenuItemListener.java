package app.ui5;

import activities.MainActivity;

import androidx.appcompat.widget.PopupMenu;

/**
 * Holds the activity, key and id for a popup menu action.
 */
public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final long id;
    public final MainActivity activity;
    public final String key;

    public MenuItemListener(MainActivity mainActivity, String key, long id) {
        this.activity = mainActivity;
        this.key = key;
        this.id = id;
    }

    /** The picked item's id is the ride menu action, as in the dialog form (PickerClickListener). */
    @Override
    public final boolean onMenuItemClick(android.view.MenuItem item) {
        MainActivity mainActivity = this.activity;
        mainActivity.handleRideMenuAction(item.getItemId(), this.id, this.key);
        mainActivity.scheduleRefresh();
        return true;
    }
}
