/*
 * Dialog click handler that sets the shared BaseActivity.lastDriverTime to 30 seconds from now on
 * the elapsed-realtime clock, whatever its case index or the button pressed.
 */
package app.ui;

import activities.BaseActivity;
import activities.MainActivity;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class DialogTimeoutListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 and the default branch are told apart, and both take the same action.
     */
    public final int caseIndex;

    public DialogTimeoutListener(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.caseIndex) {
            default:{
                final boolean showHints = MainActivity.showHints;
                final StringBuilder builder = ViewUtils.sharedBuilder;
                final int[] values = BaseActivity.sharedValues;
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes, so this 30000 ms deadline does not move when the device time is
                // changed.
                BaseActivity.lastDriverTime = SystemClock.elapsedRealtime() + 30000L;
                return;
            }
            case 0:{
                final boolean showHints2 = MainActivity.showHints;
                final StringBuilder builder2 = ViewUtils.sharedBuilder;
                final int[] values2 = BaseActivity.sharedValues;
                BaseActivity.lastDriverTime = SystemClock.elapsedRealtime() + 30000L;
                return;
            }
        }
    }
}
