/*
 * Text watcher that shows targetView while the watched text is non-empty and hides it when the
 * text is empty, through AppUtils.setVisibilityIfChanged.
 */
package app.ui2;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import app.ui.AppUtils;

public final class VisibilityTextWatcher extends BaseTextWatcher {
    public final View targetView;

    public VisibilityTextWatcher(TextView targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the view's layout space.
        int visibility = editable.length() > 0 ? 0 : 4;
        AppUtils.setVisibilityIfChanged(visibility, targetView);
    }
}
