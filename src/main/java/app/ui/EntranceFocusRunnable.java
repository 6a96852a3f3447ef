/*
 * Runnable that asks the entrance screen to hide the soft keyboard for one EditText when it runs.
 */
package app.ui;

import activities.BaseActivity;
import activities.EntranceActivity;

import android.widget.EditText;

import app.ui2.ColoredSizeSpan;

public final class EntranceFocusRunnable implements Runnable {

    public final int mode;
    public final EntranceActivity activity;
    public final EditText field;

    public EntranceFocusRunnable(EntranceActivity entranceActivity, EditText editText, int i) {
        this.mode = i;
        this.activity = entranceActivity;
        this.field = editText;
    }

    @Override
    public final void run() {
        int i = this.mode;
        EditText editText = this.field;
        BaseActivity baseActivity = this.activity;
        // Mode does not change behaviour: both branches call hideKeyboardFor with the captured
        // field.
        switch (i) {
            case 0:
                ColoredSizeSpan coloredSizeSpan = EntranceActivity.sharedSpan;
                baseActivity.hideKeyboardFor(editText);
                return;
            default:
                ColoredSizeSpan coloredSizeSpan2 = EntranceActivity.sharedSpan;
                baseActivity.hideKeyboardFor(editText);
                return;
        }
    }
}
