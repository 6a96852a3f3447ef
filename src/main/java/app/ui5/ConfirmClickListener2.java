/*
 * On a dialog button click, dismisses the activity's current dialog and starts payment methods
 * with argument 1; if that returns false, a refresh is scheduled instead.
 */
package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;

public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {

	public final MainActivity activity;

	public ConfirmClickListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity activity = this.activity;
		activity.dismissCurrentDialog();

		if (activity.startPaymentMethods(1) == false) {
			activity.scheduleRefresh();
		}
	}
}
