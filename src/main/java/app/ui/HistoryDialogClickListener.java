/*
 * Handles a button in a history screen dialog: mode 0 reloads the history with false passed in,
 * and any other mode finishes the activity.
 */
package app.ui;

import activities.HistoryActivity;

import android.content.DialogInterface;

public final class HistoryDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance; the index of the pressed button is ignored.
     */
    public final int mode;
    public final HistoryActivity activity;

    public HistoryDialogClickListener(HistoryActivity historyActivity, int i) {
        this.mode = i;
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HistoryActivity a = this.activity;
        switch (this.mode) {
            case 0:
                Integer i2 = HistoryActivity.pendingPage;
                a.reloadHistory(false);
                return;
            default:
                i2 = HistoryActivity.pendingPage;
                a.finish();
                return;
        }
    }
}
