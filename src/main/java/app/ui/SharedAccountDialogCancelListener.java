/*
 * Handles a cancelled dialog for one of two screens, picked by mode. Mode 0 treats the activity as
 * a SharedAccountActivity and the extra object as a second EditText, and passes both fields to
 * onInviteCancelled. Any other mode treats them as a WebViewActivity and a JsPromptResult. It
 * hides the keyboard, cancels the JavaScript prompt if there is one, and calls onDialogDismissed.
 */
package app.ui;

import activities.BaseActivity;
import activities.SharedAccountActivity;
import activities.WebViewActivity;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;

public final class SharedAccountDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final BaseActivity activity;
    public final EditText inputField;
    /**
     * Untyped: an EditText in mode 0, otherwise a JsPromptResult that may be null; a mismatch
     * fails the cast.
     */
    public final Object result;

    public SharedAccountDialogCancelListener(BaseActivity target, EditText editText, Object obj, int mode) {
        this.mode = mode;
        this.activity = target;
        this.inputField = editText;
        this.result = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int counter;
        switch (this.mode) {
            case 0: {
                SharedAccountActivity sharedAccountActivity = (SharedAccountActivity) this.activity;
                EditText editText = (EditText) this.result;
                counter = SharedAccountActivity.requestCounter;
                sharedAccountActivity.onInviteCancelled(this.inputField, editText);
                return;
            }
            default: {
                BaseActivity target = (WebViewActivity) this.activity;
                JsResult jsResult = (JsPromptResult) this.result;
                EditText focusView = this.inputField;
                counter = WebViewActivity.requestCounter;
                target.hideSoftInput(focusView);
                if (jsResult != null) {
                    // Cancelling reports the prompt to the page as dismissed.
                    jsResult.cancel();
                }
                target.onDialogDismissed();
                return;
            }
        }
    }
}
