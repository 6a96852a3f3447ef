/*
 * Schedules a refresh of the main activity whenever its dialog is cancelled. All six kind branches
 * do the same thing, so kind does not change the behaviour.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

public final class MainCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final MainActivity activity;
    public MainCancelListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Any kind, including values above 4, ends in scheduleRefresh, and the dialog argument is
        // never read.
        switch (kind) {
            case 0:
                boolean showHints = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
            case 1:
                boolean showHints2 = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
            case 2:
                boolean showHints3 = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
            case 3:
                boolean showHints4 = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
            case 4:
                boolean showHints5 = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
            default:
                boolean showHints6 = MainActivity.showHints;
                activity.scheduleRefresh();
                break;
        }
    }
}
