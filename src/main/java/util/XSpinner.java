/*
 * A Spinner that keeps its measured height even and falls back to its own single-choice dialog
 * when the platform's performClick throws. The dialog is built on the host activity set through
 * setContext. The fallback reports the error, closes the activity's current dialog, fills an alert
 * builder from the prompt, adapter and selection, shows the dialog and records it on the activity.
 * If that fails too, a try-again message is shown instead.
 */
package util;

import common.CharMapper;
import app.ui.MultiActionClickListener;
import app.ui.ExitDialogCancelListener;

import activities.BaseActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import app.ui2.AppMarker;
import app.ui2.SpinnerAdapterWrapper;

import common.DialogHelper;

import app.flow.AppState;

import app.resources2.StringResources;

public final class XSpinner extends Spinner {
    /**
     * Host given through setContext; the fallback dialog casts it to BaseActivity.
     */
    public AppMarker host;

    public XSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final AppMarker getHostContext() {
        return this.host;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured height even.
        int measuredHeight = this.getMeasuredHeight();
        // Example: 47 px becomes 48, while even heights are kept unchanged.
        if ((measuredHeight & 1) == 1) {
            this.setMeasuredDimension(this.getMeasuredWidth(), measuredHeight + 1);
        }
    }

    // Falls back to an own single-choice dialog when the platform popup fails.
    @Override
    public final boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable e) {
            AppState.reportError(e);
            BaseActivity activity = (BaseActivity) this.getHostContext();
            SpinnerAdapter adapter = this.getAdapter();
            // Without an adapter there is nothing to list, so the click is reported as handled
            // with no dialog.
            if (adapter == null) return true;
            // Closes whatever dialog the activity is showing before the fallback opens its own.
            activity.dismissCurrentDialog();
            try {
                XAlertDialog.Builder builder = activity.createBuilder();
                CharSequence title = this.getPrompt();
                XAlertController.AlertParams params = builder.b;
                boolean hasPrompt;
                // A null or empty prompt leaves the dialog untitled, and the title styling below
                // is then skipped.
                if (title != null && title.length() != 0) {
                    params.d = title;
                    hasPrompt = true;
                } else {
                    hasPrompt = false;
                }
                // The wrapped adapter, a click listener bound to this spinner and the current
                // selection all go into the builder's params.
                SpinnerAdapterWrapper wrapper = new SpinnerAdapterWrapper(adapter);
                int selectedItemPosition = this.getSelectedItemPosition();
                MultiActionClickListener clickListener = new MultiActionClickListener(2, activity, this);
                params.o = wrapper;
                params.p = clickListener;
                params.s = selectedItemPosition;
                params.r = true;
                params.l = true;
                params.m = new ExitDialogCancelListener(activity, 1);
                XAlertDialog dialog = builder.p();
                // Recorded in activity.currentDialog so the activity holds the fallback dialog it
                // now shows.
                activity.currentDialog = dialog;
                // Touches outside the dialog do not cancel it.
                dialog.setCanceledOnTouchOutside(false);
                if (hasPrompt) {
                    DialogHelper.styleTitle(dialog);
                }
                DialogHelper.styleDialog(dialog);
                DialogHelper.showDialog(dialog);
                activity.onDialogShown();
                return true;
            } catch (Throwable e1) {
                AppState.reportError(e1);
                CharMapper.showMessage(activity, StringResources.ErrorTryAgain, false);
                activity.onDialogError();
            }
            // Every failure path still claims the click as handled.
            return true;
        }
    }

    public final void setContext(AppMarker value) {
        this.host = value;
    }
}
