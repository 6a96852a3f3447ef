/*
 * Dismisses an alert: clears the activity's active dialog holder and removes the AlertParams from
 * the list. It then refreshes the screen or, for mode 0 with bit 0 of priority set, sets
 * Tracker.initialized and stops the activity. Any mode other than 0 always refreshes.
 */
package app.ui;

import activities.BaseActivity;
import app.flow.AlertParams;
import app.search.Tracker;

import java.util.ArrayList;
import java.util.List;

public final class DismissAction implements EmptyMarker {
    public final int mode;
    public final BaseActivity activity;
    public final List items;
    public final AlertParams item;

    public DismissAction(BaseActivity activity, ArrayList items, AlertParams item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.item = item;
    }

    public final void execute() {
        int mode = this.mode;
        AlertParams item = this.item;
        List items = this.items;
        BaseActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    activity.activeDialogHolder = null;
                    // List.remove(Object) drops only the first entry equal to item.
                    items.remove(item);
                    if ((item.priority & 1) == 0) {
                        activity.scheduleRefresh();
                    } else {
                        Tracker.initialized = true;
                        activity.stop();
                    }
                    return;
                }
            default:
                {
                    activity.activeDialogHolder = null;
                    items.remove(item);
                    activity.scheduleRefresh();
                    return;
                }
        }
    }
}
