/*
 * Reacts to a SharedAccountActivity dialog button: mode 0 shows a wait message and starts the
 * shared-account load, mode 1 opens the invite dialog, and any other mode schedules a refresh.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;

import app.resources2.StringResources;
import app.search.TokenAwareClient;

final public class SharedAccountDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SharedAccountActivity activity;

    public SharedAccountDialogListener(SharedAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        switch (mode) {

            case 0:

                final int requestCounter = SharedAccountActivity.requestCounter3;
                final SharedAccountActivity a = activity;

                a.showStatusMessage(StringResources.PleaseWait);

                // start loading only once
                if (!a.loadStarted) {
                    // The flag is set before the request, so a repeated click while loading only
                    // shows the message again.
                    a.loadStarted = true;
                    new TokenAwareClient(a).refreshSharedAccount(null);
                }
                break;

            case 1:
                final int requestCounter2 = SharedAccountActivity.requestCounter3;
                final SharedAccountActivity a2 = activity;

                a2.showInviteDialog();

                break;

            default:

                final SharedAccountActivity a3 = activity;

                a3.scheduleRefresh();
        }
    }
}
