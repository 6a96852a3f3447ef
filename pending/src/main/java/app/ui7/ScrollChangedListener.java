/*
 * Forwards every scroll change in the view tree to A() on the wrapped AndroidComposeView, keeping
 * no state of its own.
 */
package app.ui7;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView view;

    public ScrollChangedListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        AndroidComposeView.Companion companion = AndroidComposeView.G0;
        view.A();
    }
}
