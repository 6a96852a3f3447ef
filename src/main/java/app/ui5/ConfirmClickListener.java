/*
 * Dialog button handler that passes a prepared order update to the activity, but only while the
 * order the activity currently tracks still has the id captured when the dialog was built. All
 * nine constructor values are stored and handed to sendOrderUpdate unchanged.
 */
package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;

import app.model.DriverOrder;
import app.flow.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public final java.lang.Long id;
    public final String name;
    public final boolean flagG;
    public final CharSequence message;
    public final CharSequence title;
    public final MainActivity activity;
    public final boolean flagH;
    public final String tag;

    public ConfirmClickListener(MainActivity mainActivity, String name, CharSequence title, CharSequence message, String tag, java.lang.Long id, boolean flagG, boolean flagH, int position) {
        this.activity = mainActivity;
        this.name = name;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.id = id;
        this.flagG = flagG;
        this.flagH = flagH;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        DriverOrder orderState = AppState.findOrder(mainActivity);
        // The dialog can outlive its order, so if no order is current or it now has a different
        // id, the click does nothing. Intrinsics.areEqual treats two nulls as equal.
        if (orderState != null && Intrinsics.areEqual(this.name, orderState.id)) {
            mainActivity.sendOrderUpdate(orderState, this.name, this.title, this.message, this.tag, this.id, this.flagG, this.flagH, this.position);
        }
    }
}
