/*
 * Dialog click handler that passes the stored option ids and the tag's current value to the
 * activity's app-store opener; the clicked index is ignored, and both values of type lead to the
 * same call.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.holders.ViewTag;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity target;
    public final int[] optionIds;
    public final ViewTag tag;
    public final int type;

    public SelectionClickListener(BaseActivity target, int[] optionIds, ViewTag tag, int type) {
        this.type = type;
        this.target = target;
        this.optionIds = optionIds;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // tag.value is read when the click happens, so a change to the tag after the dialog was
        // built is seen here.
        switch (type) {
            case 0: {
                target.openAppStore(optionIds, tag.value);
                return;
            }
            default: {
                target.openAppStore(optionIds, tag.value);
            }
        }
    }
}
