/*
 * Calls A() on the wrapped AndroidComposeView after each global layout pass of the view tree, the
 * same call the scroll listener makes on scroll.
 */
package app.ui7;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView activity;

    public ViewGlobalLayoutListener(AndroidComposeView activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        AndroidComposeView.Companion companion = AndroidComposeView.G0;
        activity.A();
    }
}
