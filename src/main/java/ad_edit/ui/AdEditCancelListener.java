/*
 * Turns a dialog cancel into a refresh of the ad edit screen by calling scheduleRefresh on the
 * AdEditActivity given at construction.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;

/**
 * Every cancel refreshes the screen. Kind does not change the outcome.
 */
public final class AdEditCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final AdEditActivity activity;

    /**
     * Keeps the activity to notify and the kind value that onCancel switches on.
     */
    public AdEditCancelListener(AdEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Both branches read the same field and make the same call, so any kind value, including
        // negative ones, behaves alike.
        switch (kind) {
            case 0:
                var this$0 = this.activity;

                int e1 = AdEditActivity.classInitMarker;

                this$0.scheduleRefresh();
                return;
            default:
                var this$1 = this.activity;

                int e2 = AdEditActivity.classInitMarker;

                this$1.scheduleRefresh();
                return;
        }
    }
}
