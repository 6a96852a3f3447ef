/*
 * Runs one of two follow-up steps on the bonus program activity: action 0 reveals the form's
 * progress view, and any other action ends a pending view task by refreshing the location.
 */
package app.ui;

import activities.BonusProgramActivity;

import android.view.View;

public final class BonusViewTask implements Runnable {
    public final int action;
    public final BonusProgramActivity activity;

    public BonusViewTask(BonusProgramActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        BonusProgramActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    BonusCodeForm views = activity.form;
                    View progressView;
                    // With no form yet, or no progress view in it, nothing is shown.
                    if (views != null) {
                        progressView = views.progressView;
                    } else {
                        progressView = null;
                    }
                    // Only an INVISIBLE (4) view is switched to VISIBLE (0); a GONE view keeps its
                    // state.
                    if (progressView != null && progressView.getVisibility() == 4) {
                        progressView.setVisibility(0);
                    }
                    return;
                }
            default:
                // The pending flag is cleared before the refresh call.
                activity.viewTaskPending = false;
                activity.refreshLocation(false);
                return;
        }
    }
}
