/*
 * Dialog click handler whose kind picks the action. Kind 0 schedules a refresh on a
 * BaseOrderActivity, and kind 1 finishes an AdActivity. Any other kind starts account deletion
 * through the RegisterActivity's view model.
 */
package app.ui;

import activities.BaseActivity;
import activities.ad.AdActivity;
import activities.register.RegisterActivity;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.search.Checkable2;
import app.search.ServerRequest;
import app.search.ScreenHost;
import app.search.Tracker;

import app.market.ArrayUtils;

import register.DelayedResetJob;
import register.RegisterViewModel;
import register.StateHolderAdapter;
import register.StateTransform;

public final class FinishOrDeleteClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Checkable2 target;

    public FinishOrDeleteClickListener(Checkable2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {

            case 0:
                BaseOrderActivity baseOrderActivity = (BaseOrderActivity) this.target;
                baseOrderActivity.scheduleRefresh();
                return;

            case 1:
                BaseActivity baseActivity = (AdActivity) this.target;
                int flags = AdActivity.NO_FLAGS;
                baseActivity.finish();
                return;

            default:
                RegisterViewModel viewModel = (RegisterViewModel) ((RegisterActivity) this.target).viewModelLazy.getValue();
                // The deletingAccountStarted flag lets this run at most once per view model. Both
                // the flag and the saved-state key are set before the request goes out, so a
                // second tap does nothing.
                if (!viewModel.deletingAccountStarted) {
                    java.lang.Boolean value = java.lang.Boolean.TRUE;
                    String key = "STARTED_DELETING_ACCOUNT_TAG";
                    viewModel.savedState.set(key, value);
                    viewModel.deletingAccountStarted = true;
                    // Each deletion request gets an id from nextDeleteAccountRequestId, which is
                    // passed to the ServerRequest along with the tracker below.
                    int requestId = viewModel.nextDeleteAccountRequestId();

                    Tracker tracker = (Tracker) ((StateHolderAdapter) viewModel.dependencies).owner.invoke();
                    new ServerRequest(tracker, requestId).execute();
                    // Marks the UI as loading, then starts a DelayedResetJob in viewModelScope
                    // through ArrayUtils.launch.
                    viewModel.updateUiState(StateTransform.markLoading);
                    ArrayUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new DelayedResetJob(viewModel), 3);
                }
                return;
        }
    }
}
