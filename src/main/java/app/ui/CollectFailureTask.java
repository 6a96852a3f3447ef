package app.ui;

import activities.BonusProgramActivity;

/**
 * Hands the collected share target groups to the bonus program screen on the main thread and
 * redraws it, unless the screen is gone by then.
 */
public final class CollectFailureTask implements Runnable {
    public final BonusProgramActivity activity;
    public final DisabledItems[] groups;

    public CollectFailureTask(BonusProgramActivity activity, DisabledItems[] groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public final void run() {
        BonusProgramActivity.shareTargets = groups;
        BonusProgramActivity activity = this.activity;
        if (!activity.destroyed) {
            activity.scheduleRefresh();
            app.model.BonusInfo info = app.flow.AppState.bonusInfo;
            if (info != null && activity.form != null) {
                activity.updateForm(activity.form, info);
            }
        }
    }
}
