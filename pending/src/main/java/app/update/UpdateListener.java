package app.update;

import ui.UpdateHost;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import playupdate.PlayUpdateTask;

/**
 * On Play Core success, the info is kept when an update is available or already downloaded, and
 * cleared otherwise.
 */
public final class UpdateListener implements OnSuccessListener {
    public final ScheduledTask state;

    public UpdateListener(ScheduledTask state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(Object o) {
        AppUpdateInfo info = (AppUpdateInfo) o;
        ScheduledTask state = this.state;
        // 2: update available
        if (info.updateAvailability() == 2) {
            state.appUpdateInfo = info;
            // prompted is reset each time new info is stored.
            state.prompted = false;
        // 11: update already downloaded
        } else if (info.installStatus() == 11) {
            state.appUpdateInfo = info;
            state.prompted = false;
            ((UpdateHost) ((PlayUpdateTask) state).host).onUpdateDownloaded();
        } else {
            state.appUpdateInfo = null;
        }
    }
}
