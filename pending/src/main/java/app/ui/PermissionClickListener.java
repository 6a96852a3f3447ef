package app.ui;

import activities.BaseActivity;

import android.view.View;

import b9.com3;
import b9.com5;

public final class PermissionClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int[] ids;
    public final com5 options;
    public final com3 flag;

    public PermissionClickListener(BaseActivity activity, int[] ids, com5 options, com3 flag) {
        this.activity = activity;
        this.ids = ids;
        this.options = options;
        this.flag = flag;
    }

    /**
     * Same request as DialogClickListener kind 0, but from a view. The current dialog is dismissed
     * first and a refresh follows the request.
     */
    @Override
    public final void onClick(View view) {
        int option = options.a;
        boolean checked = flag.a;
        BaseActivity activity = this.activity;
        activity.dismissCurrentDialog();
        activity.requestPermissionsWithRationale(ids, option, checked);
        activity.scheduleRefresh();
    }
}
