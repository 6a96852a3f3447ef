/*
 * Answers dialog button clicks for any base activity, with the action fixed when the listener is
 * built. Actions 0 and 2 dismiss the dialog, 1 and 3 schedule a refresh, 4 restarts the app, and
 * any value not listed stops the activity. Action 5 opens a second alert about push notifications
 * whose two buttons are new instances of this class with actions 6 and 7, so one listener type
 * drives both steps of that prompt.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;

import data.Prefs;

import activities.BaseActivity;
import app.flow.AlertParams;
import app.flow.AppState;
import app.resources2.StringResources;
import app.search.PreferenceStore;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public DialogActionListener(BaseActivity activity, int action) {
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
                    activity.dismissDialog();
                    return;
                }
            case 1:
                activity.scheduleRefresh();
                return;
            case 2:
                {
                    activity.dismissDialog();
                    return;
                }
            case 3:
                activity.scheduleRefresh();
                return;
            case 4:
                activity.restartApp(0L);
                return;
            case 5:
                {
                    // Actions 5, 6 and 7 each set canEnterSession before doing anything else.
                    activity.canEnterSession = true;
                    AlertParams alertParams = new AlertParams();
                    Resources resources = activity.getResources();
                    alertParams.title = resources.getString(StringResources.PushNotifications);
                    alertParams.message = resources.getString(StringResources.PushNotificationsWarning);
                    alertParams.positiveText = resources.getString(StringResources.OK);
                    alertParams.neutralText = resources.getString(StringResources.DoNotRemind);
                    // The OK button maps to action 6 and the DoNotRemind button to action 7; both
                    // mark the push prompt as shown in AppState.
                    alertParams.positiveListener = new DialogActionListener(activity, 6);
                    alertParams.neutralListener = new DialogActionListener(activity, 7);
                    activity.showAlert(alertParams);
                    return;
                }
            case 6:
                activity.canEnterSession = true;
                AppState.pushPromptShown = true;
                return;
            case 7:
                {
                    activity.canEnterSession = true;
                    AppState.pushPromptShown = true;
                    Uri uri = PreferenceStore.uri;
                    // Only action 7 stores the choice: it writes ignore_gcm_errors as true while
                    // holding the lock on Prefs.class.
                    synchronized (Prefs.class) {
                        PreferenceStore.edit(activity).putBoolean("ignore_gcm_errors", true).apply();
                    }
                    return;
                }
            default:
                {
                    activity.stop();
                    return;
                }
        }
    }
}
