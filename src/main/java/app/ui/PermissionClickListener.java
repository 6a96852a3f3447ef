/*
 * Button counterpart of SharedDialogClickListener kind 0: a click dismisses the current dialog,
 * requests the permissions and then refreshes the screen.
 */
package app.ui;

import activities.BaseActivity;

import android.view.View;
import kotlin.jvm.internal.Ref;


public final class PermissionClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int[] ids;
    public final Ref.IntRef options;
    public final Ref.BooleanRef flag;

    public PermissionClickListener(BaseActivity activity, int[] ids, Ref.IntRef options, Ref.BooleanRef flag) {
        this.activity = activity;
        this.ids = ids;
        this.options = options;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        // The option and flag are read from their Ref holders at click time, so updates made after
        // construction are used.
        int option = options.element;
        boolean checked = flag.element;
        BaseActivity activity = this.activity;
        activity.dismissCurrentDialog();
        activity.requestPermissionsWithRationale(ids, option, checked);
        activity.scheduleRefresh();
    }
}
