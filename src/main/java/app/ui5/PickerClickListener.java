/*
 * Dialog list handler that looks up the tapped index in values, passes that ride menu action with
 * the captured id and key to the activity, and then calls scheduleRefresh.
 */
package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final long id;
    public final MainActivity activity;
    public final int[] values;
    public final String key;

    public PickerClickListener(MainActivity mainActivity, String key, int[] values, long id) {
        this.activity = mainActivity;
        this.key = key;
        this.values = values;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        // A negative which (a dialog button, not a list item) or an index past the array skips the
        // action, but scheduleRefresh still runs.
        if (which >= 0) {
            int[] values = this.values;
            if (which < values.length) {
                mainActivity.handleRideMenuAction(values[which], this.id, this.key);
            }
        }
        mainActivity.scheduleRefresh();
    }
}
