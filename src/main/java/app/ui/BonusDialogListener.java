/*
 * Handles a button click in a dialog over the bonus program screen, choosing the response by the
 * action fixed at construction: action 0 asks Google Play services to make itself available,
 * action 1 schedules a refresh, and every other value finishes the activity.
 */
package app.ui;

import activities.BaseActivity;
import activities.BonusProgramActivity;

import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

import app.flow.AppState;

public final class BonusDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed for the listener's lifetime; values 2, 3 and anything not listed reach the same finish
     * call.
     */
    public final int action;
    public final BonusProgramActivity activity;

    public BonusDialogListener(BonusProgramActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        BaseActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // A failure from the Play services availability call is only logged, so the
                    // click never throws out of the listener.
                    try {
                        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
                    } catch (Throwable e) {
                        AppState.logError(e);
                    }
                    return;
                }
            case 1:
                {
                    activity.scheduleRefresh();
                    return;
                }
            case 2:
                {
                    activity.finish();
                    return;
                }
            case 3:
                {
                    activity.finish();
                    return;
                }
            default:
                {
                    activity.finish();
                    return;
                }
        }
    }
}
