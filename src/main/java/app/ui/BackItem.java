/*
 * Content entry with label resource 0 whose click hides the soft keyboard and then runs the
 * activity's back handling.
 */
package app.ui;

import activities.BaseActivity;

import android.view.View;

import app.actions.ContentHolder;

public class BackItem implements ContentHolder {
    public final BaseActivity activity;

    public BackItem(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getLabelRes() {
        return 0;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        activity.hideKeyboard();
        activity.onBackPressed();
    }
}
