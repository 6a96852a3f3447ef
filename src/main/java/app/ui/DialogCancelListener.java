/*
 * Turns a dialog cancel into an action chosen by kind. Kind 0 forwards it to a click listener,
 * while kind 1 and any other kind schedule a refresh on a BonusProgramActivity or HistoryActivity
 * target.
 */
package app.ui;

import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.HistoryActivity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            // -3 is DialogInterface.BUTTON_NEUTRAL, so to the listener a cancel looks like a
            // neutral-button press.
            case 0:
                ((DialogInterface.OnClickListener) this.target).onClick(dialog, -3);
                return;
            case 1:
                BaseActivity bonusActivity = (BonusProgramActivity) this.target;
                DisabledItems[] choices = BonusProgramActivity.shareTargets;
                bonusActivity.scheduleRefresh();
                return;
            default:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                Integer label = HistoryActivity.enablingHistoryLabel;
                historyActivity.scheduleRefresh();
                return;
        }
    }
}
