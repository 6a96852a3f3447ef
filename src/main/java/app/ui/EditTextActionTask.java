/*
 * Runs deferred work for the shared account screen that hides the soft keyboard for one EditText
 * through the activity. Each of the three kind branches makes the same call, so the kind value
 * does not change the result.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.widget.EditText;

public final class EditTextActionTask implements Runnable {
    public final int kind;
    public final SharedAccountActivity activity;
    public final EditText editText;

    public EditTextActionTask(SharedAccountActivity sharedAccountActivity, EditText editText, int i) {
        this.kind = i;
        this.activity = sharedAccountActivity;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Posting this task instead of calling hideKeyboardFor directly lets the keyboard be
        // hidden after the current UI event has finished.
        switch (this.kind) {
            case 0:
                SharedAccountActivity sharedAccountActivity = this.activity;
                int i = SharedAccountActivity.requestCounter3;
                sharedAccountActivity.hideKeyboardFor(this.editText);
                return;
            case 1:
                SharedAccountActivity sharedAccountActivity2 = this.activity;
                int i2 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity2.hideKeyboardFor(this.editText);
                return;
            default:
                SharedAccountActivity sharedAccountActivity3 = this.activity;
                int i3 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity3.hideKeyboardFor(this.editText);
                return;
        }
    }
}
