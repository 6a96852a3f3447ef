package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;

import app.model.RequestState;

/**
 * Dialog click listener that clears the item's completed flag and
 * shows the price confirmation for it.
 */
public final class SaveItemClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final RequestState item;

    public SaveItemClickListener(MainActivity activity, RequestState item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is cleared before the confirmation is shown, so the confirmation sees the item
        // as not completed; the button index is ignored.
        item.completed = false;
        activity.showPriceConfirmation(item);
    }
}
