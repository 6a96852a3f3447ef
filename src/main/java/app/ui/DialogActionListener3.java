/*
 * Handles a dialog button press with the timestamp captured when the listener was built. action 0
 * passes the timestamp to handleManagerMessage, action 1 to updateManagerState, and any other
 * action opens the tip dialog for it. Actions 0 and 1 cast host to MainActivity, so they need that
 * activity.
 */
package app.ui;

import activities.BaseActivity;
import activities.MainActivity;

import android.content.DialogInterface;

public final class DialogActionListener3 implements DialogInterface.OnClickListener {

    public final PaymentBaseActivity host;

    public final long timestamp;

    public final int action;

    public DialogActionListener3(PaymentBaseActivity context, long timestamp, int act) {
        action = act;
        host = context;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        long timestamp = this.timestamp;
        PaymentBaseActivity host = this.host;
        switch (action) {
            default:
                host.showTipDialog(timestamp);
                break;
            case 1:
                BaseActivity context = (MainActivity)host;
                final boolean showHints = MainActivity.showHints;
                context.updateManagerState(0L, timestamp);
                break;
            case 0:
                MainActivity mainActivity = (MainActivity)host;

                final boolean showHints2 = MainActivity.showHints;
                mainActivity.handleManagerMessage(0L, timestamp);
        }

    }

}
