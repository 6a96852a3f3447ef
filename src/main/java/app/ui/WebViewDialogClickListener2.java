/*
 * Handles a button press in a web view activity's dialog: action 0 recreates the activity, and
 * every other action value finishes it.
 */
package app.ui;

import activities.WebViewActivity;

import android.content.DialogInterface;

public final class WebViewDialogClickListener2 implements DialogInterface.OnClickListener {

    public final WebViewActivity activity;

    public final int action;

    public WebViewDialogClickListener2(WebViewActivity context, int act) {
        action = act;
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        int defInit = WebViewActivity.DEFAULT_STATE;
        switch(action) {
            default:
                activity.finish();
                break;
            case 0:
                activity.recreate();
                break;
            case 2:
            case 1:
                activity.finish();
        }

    }
}
