/*
 * Runnable for the shared account screen, chosen by `kind`. Kind 0 shows a please-wait message,
 * kind 1 refreshes the shared account, and any other kind hides the keyboard. Kinds 0 and 1 do
 * nothing once the activity is paused, so a delayed post that arrives after pausing is dropped.
 */
package app.ui;

import activities.SharedAccountActivity;

import app.resources2.StringResources;

import app.search.TokenAwareClient;

public final class SharedAccountTask implements Runnable {
    public final int kind;
    public final SharedAccountActivity activity;

    public SharedAccountTask(SharedAccountActivity sharedAccountActivity, int i) {
        this.kind = i;
        this.activity = sharedAccountActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SharedAccountActivity sharedAccountActivity = this.activity;
                int i = SharedAccountActivity.requestCounter3;
                if (!sharedAccountActivity.paused) {
                    SharedAccountViews sharedAccountViews = sharedAccountActivity.views;
                    // The message is shown only when the views exist and the loading layout is
                    // INVISIBLE (4). A visible or gone loading layout, or null views, return
                    // without showing it.
                    if (sharedAccountViews == null || sharedAccountViews.loadingLayout.getVisibility() != 4) {
                        return;
                    }
                    sharedAccountActivity.showStatusMessage(StringResources.PleaseWait);
                    return;
                }
                return;
            case 1:
                SharedAccountActivity sharedAccountActivity2 = this.activity;
                int i2 = SharedAccountActivity.requestCounter3;
                if (!sharedAccountActivity2.paused) {
                    // A new TokenAwareClient is made for each run, bound to this activity, and
                    // refreshSharedAccount is passed null.
                    new TokenAwareClient(sharedAccountActivity2).refreshSharedAccount(null);
                    return;
                }
                return;
            default:
                SharedAccountActivity sharedAccountActivity3 = this.activity;
                int i3 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity3.hideKeyboard();
                return;
        }
    }
}
