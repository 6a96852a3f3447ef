/*
 * Click listener for a dialog that a WebView page opened. It clears the activity's stored message,
 * pending prompt and pending alert, then answers the page's JsResult.
 */
package app.ui;

import activities.WebViewActivity;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class WebViewDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final WebViewActivity activity;
    public final JsResult result;

    public WebViewDialogClickListener(WebViewActivity webViewActivity, JsResult jsResult, int i) {
        this.mode = i;
        this.activity = webViewActivity;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        JsResult jsResult = this.result;
        WebViewActivity webViewActivity = this.activity;
        // Both modes run identical steps.
        switch (i2) {
            case 0:
                int i3 = WebViewActivity.DEFAULT_STATE;
                webViewActivity.message = null;
                webViewActivity.pendingPrompt = null;
                webViewActivity.pendingAlert = null;
                if (jsResult != null) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, and any other button cancels. The
                    // page's script waits until confirm or cancel is called, so each path calls
                    // one of them whenever a result is present.
                    if (i == -1) {
                        jsResult.confirm();
                        return;
                    } else {
                        jsResult.cancel();
                        return;
                    }
                }
                return;
            default:
                int i4 = WebViewActivity.DEFAULT_STATE;
                webViewActivity.message = null;
                webViewActivity.pendingPrompt = null;
                webViewActivity.pendingAlert = null;
                if (jsResult != null) {
                    if (i == -1) {
                        jsResult.confirm();
                        return;
                    } else {
                        jsResult.cancel();
                        return;
                    }
                }
                return;
        }
    }
}
