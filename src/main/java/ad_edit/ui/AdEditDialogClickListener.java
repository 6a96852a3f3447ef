package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;

/**
 * Kind picks the activity callback. Kinds 0 and 2 offer a new photo, kind 3 the date picker, and
 * kind 1 or any other value refreshes the screen. The button index in which is ignored.
 */
public final class AdEditDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AdEditActivity activity;

    public AdEditDialogClickListener(AdEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                var this$0 = this.activity;
                final int e1 = AdEditActivity.classInitMarker;
                this$0.showAddImageOptions();
                return;
            case 1:
                var this$1 = this.activity;
                final int e2 = AdEditActivity.classInitMarker;
                this$1.scheduleRefresh();
                return;
            case 2:
                var this$2 = this.activity;
                final int e3 = AdEditActivity.classInitMarker;
                this$2.showAddImageOptions();
                return;
            case 3:
                var this$3 = this.activity;
                final int e4 = AdEditActivity.classInitMarker;
                this$3.showDatePicker();
                return;
            default:
                var this$4 = this.activity;
                final int e5 = AdEditActivity.classInitMarker;
                this$4.scheduleRefresh();
                return;
        }
    }
}
