/*
 * Dialog click handler that, on any button, marks the given request as completed and hands it to
 * the activity's price confirmation.
 */
package app.ui5;

import activities.MainActivity;

import app.model.RequestState;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final RequestState selectedItem;

    public DialogClickListener(MainActivity activity, RequestState selectedItem) {
        this.activity = activity;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RequestState selectedItem = this.selectedItem;
        // The flag is set first, so showPriceConfirmation already sees the item as completed.
        selectedItem.completed = true;
        activity.showPriceConfirmation(selectedItem);
    }
}
