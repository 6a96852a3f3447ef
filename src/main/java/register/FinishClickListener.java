/*
 * Dialog button listener that closes RegisterActivity: onClick finishes the activity in every
 * branch of the switch on which, whatever button was pressed.
 */
package register;

import activities.register.RegisterActivity;

import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final RegisterActivity activity;

    /**
     * which is the code chosen by whoever builds the listener; RegisterResultCollector2 passes 2
     * for the account-deleted dialog and 3 for the already-registered dialog.
     */
    public FinishClickListener(RegisterActivity registerActivity, int which) {
        this.which = which;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int which = this.which;
        RegisterActivity registerActivity = this.activity;
        switch (which) {
            case 0:
                int defaultCode = RegisterActivity.$stable;
                registerActivity.finish();
                return;
            case 1:
                int defaultCode2 = RegisterActivity.$stable;
                registerActivity.finish();
                return;
            case 2:
                registerActivity.finish();
                return;
            default:
                registerActivity.finish();
                return;
        }
    }
}
