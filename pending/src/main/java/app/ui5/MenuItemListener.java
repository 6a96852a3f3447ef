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
}
