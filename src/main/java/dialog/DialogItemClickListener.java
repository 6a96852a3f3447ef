/*
 * Forwards a list item click in an alert dialog to a DialogInterface click callback, with the
 * clicked position passed as the which argument. The dialog is then dismissed unless the alert
 * parameters' r flag is set.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.XAlertController;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final XAlertController alertController;

    public final XAlertController.AlertParams alertParams;

    public final DialogInterface.OnClickListener onClickListener;

    public DialogItemClickListener(XAlertController alertController, DialogInterface.OnClickListener onClickListener, XAlertController.AlertParams alertParams) {
        this.alertController = alertController;
        this.onClickListener = onClickListener;
        this.alertParams = alertParams;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The dialog is read from the controller at click time, not captured at construction.
        AppCompatDialog dialog = this.alertController.b;
        this.onClickListener.onClick(dialog, position);
        // The callback has already run, so it sees the dialog before any dismissal.
        if (!this.alertParams.r) {
            dialog.dismiss();
        }
    }
}
