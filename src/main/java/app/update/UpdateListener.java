/*
 * Handles the result of a Play app update query, storing the AppUpdateInfo on the shared
 * UpdateChecker and resetting its prompted flag when an update is available or downloaded, and
 * dropping it otherwise.
 */
package app.update;

import app.ui.AddressSearchController;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import app.ui5.ResultHolder;

public final class UpdateListener implements OnSuccessListener {
    public final UpdateChecker state;

    public UpdateListener(UpdateChecker state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(Object o) {
        AppUpdateInfo info = (AppUpdateInfo) o;
        UpdateChecker state = this.state;
        // 2: update available
        if (info.updateAvailability() == 2) {
            state.updateInfo = info;
            state.prompted = false;
        // 11: update already downloaded
        } else if (info.installStatus() == 11) {
            // This branch also tells the checker's controller that the download is ready; the
            // casts require state to be a ResultHolder whose controller is an
            // AddressSearchController.
            state.updateInfo = info;
            state.prompted = false;
            ((AddressSearchController) ((ResultHolder) state).controller).onUpdateDownloaded();
        } else {
            state.updateInfo = null;
        }
    }
}
