/*
 * Reacts to the install state reported by the Play Core update manager. When the state is 11 or 4
 * it asks the manager to complete the update. For any other state, or when completing throws, it
 * clears the holder's updateInfo, unregisters the controller's install state listener, passes the
 * controller's orderPresenter to MainActivity.openUpdateStore with 1, and shows the loading state.
 * Completion errors are also passed to AppState.reportError.
 */
package app.update;

import app.ui.AddressSearchController;

import activities.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.ui5.UpdateScreen;
import app.ui5.ResultHolder;

import app.search.SoftInputHider;

import app.flow.AppState;

public final class InstallCheckListener implements OnSuccessListener {

    /**
     * Used only to finish an already downloaded update in the completing branch.
     */
    public final AppUpdateManager updateManager;

    /**
     * Declared as UpdateChecker but always built from a ResultHolder, which onSuccess casts back
     * to reach updateInfo and the controller.
     */
    public final UpdateChecker activityHolder;

    public InstallCheckListener(ResultHolder holder, AppUpdateManager appUpdateManager) {
        this.activityHolder = holder;
        this.updateManager = appUpdateManager;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateManager appUpdateManager = updateManager;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        UpdateChecker updateHolder = activityHolder;
        updateHolder.getClass();

        int status = appUpdateInfo.installStatus();

        // 11 = downloaded, 4 = installed: try to finish the update
        if (status != 11 && status != 4) {
            ResultHolder resultHolder = (ResultHolder) updateHolder;
            // The stored info is dropped whether or not a presenter exists.
            resultHolder.updateInfo = null;
            AddressSearchController controller = (AddressSearchController) resultHolder.controller;
            UpdateScreen collectFailureTask = controller.orderPresenter;
            // Without a presenter nothing is unregistered or reopened, but the loading state is
            // still shown.
            if (collectFailureTask != null) {
                UpdateChecker checker = controller.permissionListener;
                AppCompatActivity activity = controller.activity;
                if (checker != null) {
                    InstallStateHandler listener = checker.listener;
                    if (listener != null) {
                        try {
                            // A fresh manager for the activity performs the unregister; any
                            // failure is swallowed so the screen step still runs.
                            AppUpdateManagerFactory.create(activity).unregisterListener(listener);
                        } catch (final Throwable ignored) {
                        }
                    }
                }
                MainActivity mainActivity = (MainActivity) (SoftInputHider) activity;
                mainActivity.openUpdateStore(collectFailureTask, 1);
            }
            controller.showLoadingState();
        } else {
            ResultHolder resultHolder = (ResultHolder) updateHolder;
            try {
                // If this throws, the catch repeats the same fallback as the other branch and then
                // reports the error.
                appUpdateManager.completeUpdate();
            } catch (final Throwable e) {
                resultHolder.updateInfo = null;
                AddressSearchController controller = (AddressSearchController) resultHolder.controller;
                UpdateScreen collectFailureTask = controller.orderPresenter;
                if (collectFailureTask != null) {
                    UpdateChecker checker = controller.permissionListener;
                    AppCompatActivity activity = controller.activity;
                    if (checker != null) {
                        InstallStateHandler listener = checker.listener;
                        if (listener != null) {
                            try {
                                AppUpdateManagerFactory.create(activity).unregisterListener(listener);
                            } catch (final Throwable ignored) {
                            }
                        }
                    }
                    MainActivity mainActivity = (MainActivity) (SoftInputHider) activity;
                    mainActivity.openUpdateStore(collectFailureTask, 1);
                }
                controller.showLoadingState();
                // Reporting comes last, after the fallback has reset the controller's state.
                AppState.reportError(e);
            }
        }
    }
}
