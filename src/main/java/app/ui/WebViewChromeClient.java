/*
 * Routes page JavaScript dialogs, load progress and titles into WebViewActivity. Each alert,
 * confirm or prompt stores its message and pending result on the activity and clears the fields of
 * the other two kinds, so only one pending dialog is held. The dialog is shown at once unless the
 * activity is paused. Console output, visited history and geolocation prompts get no handling.
 */
package app.ui;

import activities.WebViewActivity;

import app.flow.AlertParams;
import app.resources2.StringResources;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;
    public final ProgressBar     progressBar;

    public WebViewChromeClient(WebViewActivity activity,
                               ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void getVisitedHistory(ValueCallback callback) {
    }

    @Override
    public void onConsoleMessage(String message, int level, String sourceId) {
    }

    /**
     * Returning true reports the message as handled, so WebView does not log it itself.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
    }

    @Override
    public boolean onJsAlert(WebView view,
                             String url,
                             String message,
                             JsResult result) {
        // Returning true from the JS dialog callbacks tells WebView the app handles the dialog, so
        // the page waits on result until it is confirmed or cancelled.
        WebViewActivity activity = this.activity;
        activity.promptDefault = null;
        activity.pendingConfirm = null;
        activity.pendingPrompt = null;
        // A null result with an empty message clears the stored alert and returns without showing
        // anything.
        if(null == result && (null == message || 0 == message.length())) {
            activity.message = null;
            activity.pendingAlert = null;
            return true;
        }

        activity.message = message;
        activity.pendingAlert = result;
        // While paused, the message and result stay stored on the activity and no dialog is built
        // here.
        if(!activity.paused) {

            AlertParams builder = new AlertParams();
            builder.message = message;
            builder.positiveText = activity.getString(StringResources.OK);
            // Mode 1 is passed for alerts; the confirm handler passes 0.
            builder.positiveListener = new WebViewDialogClickListener(activity,
                    result,
                    1);
            activity.showDialog(builder);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view,
                               String url,
                               String message,
                               JsResult result) {
        WebViewActivity activity = this.activity;
        activity.promptDefault = null;
        activity.pendingAlert = null;
        activity.pendingPrompt = null;
        if(null == result && (null == message || 0 == message.length())) {
            activity.message = null;
            activity.pendingConfirm = null;
            return true;
        }
        activity.message = message;
        activity.pendingConfirm = result;
        if(!activity.paused) {

            AlertParams builder = new AlertParams();
            builder.message = message;

            builder.positiveText = activity.getString(StringResources.OK);
            builder.positiveListener = new WebViewDialogClickListener(activity,
                    result,
                    0);

            // The neutral button reuses the OK listener, so both buttons act alike.
            builder.neutralListener = builder.positiveListener;
            activity.showDialog(builder);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view,
                              String url,
                              String message,
                              String defaultMessage,
                              JsPromptResult result) {
        WebViewActivity activity = this.activity;
        activity.pendingAlert = null;
        activity.pendingConfirm = null;
        if (null == result && (null == message || 0 == message.length())) {
            activity.message = null;
            activity.promptDefault = null;
            activity.pendingPrompt = null;
            return true;
        }
        activity.message = message;
        // The default text is kept alongside the message and result while a prompt is pending.
        activity.promptDefault = defaultMessage;
        activity.pendingPrompt = result;
        if (!activity.paused) {
            // Prompts use the activity's own prompt dialog instead of AlertParams.
            activity.showPromptDialog(message,
                    defaultMessage,
                    result);
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view,
                                  int newProgress) {
        ProgressBar bar = this.progressBar;
        // 8 and 0 are Android's View.GONE and View.VISIBLE: the bar hides at 100 and otherwise
        // shows the current progress.
        if (newProgress >= 100) {
            AppUtils.setVisibilityIfChanged(8,
                    bar);
        } else {
            AppUtils.setVisibilityIfChanged(0,
                    bar);
            bar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view,
                                String title) {
        WebViewActivity activity = this.activity;
        // A page title replaces the header only when the activity has no pageTitle of its own.
        if(null == activity.pageTitle) {
            activity.setTitleText(title);
        }
    }
}
