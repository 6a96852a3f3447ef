/*
 * Dialog button listener that restarts the app from the overlay. The button index fixed at
 * construction decides the argument, not the index the dialog reports. -1 (BUTTON_POSITIVE) passes
 * the item's endTime, and any other index passes 0.
 */
package app.ui;

import activities.OverlayActivity;

import android.content.DialogInterface;

import app.flow.AlertParams;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final OverlayActivity activity;
    public final int which;
    public final AlertParams item;

    public DialogClickListener2(OverlayActivity activity, int which, AlertParams item) {
        this.activity = activity;
        this.which = which;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OverlayActivity activity = this.activity;
        int flags = OverlayActivity.defaultFlags;
        long j = this.which == -1 ? this.item.endTime : 0L;
        activity.restartApp(j);
    }
}
