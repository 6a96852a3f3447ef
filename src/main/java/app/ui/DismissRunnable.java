/*
 * Runnable that relaxes an alert dialog when it runs: mode 0 re-enables its three buttons, and any
 * other mode lets a touch outside cancel it. Both do nothing once the dialog is no longer showing.
 */
package app.ui;

import androidx.appcompat.app.XAlertDialog;

public final class DismissRunnable implements Runnable {

    public final int mode;
    public final XAlertDialog dialog;

    public DismissRunnable(XAlertDialog xAlertDialog, int i) {
        this.mode = i;
        this.dialog = xAlertDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        XAlertDialog xAlertDialog = this.dialog;
        switch (i) {
            case 0:
                // The showing check keeps this from changing a dialog that was dismissed before
                // the runnable ran.
                if (xAlertDialog.isShowing()) {
                    // positive, negative and neutral buttons
                    xAlertDialog.c(-1).setEnabled(true);
                    xAlertDialog.c(-2).setEnabled(true);
                    xAlertDialog.c(-3).setEnabled(true);
                    return;
                }
                return;
            default:
                if (xAlertDialog.isShowing()) {
                    xAlertDialog.setCanceledOnTouchOutside(true);
                    return;
                }
                return;
        }
    }
}
