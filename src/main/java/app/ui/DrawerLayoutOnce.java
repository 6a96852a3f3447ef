/*
 * Defers part of the main-screen setup until the drawer layout has been laid out. The listener
 * fires on the next layout change, unregisters itself and, unless the activity is already
 * destroyed, posts a UiActionRunnable with code 1 to the main-thread handler. That handler runs it
 * after the current layout pass.
 */
package app.ui;

import activities.BaseActivity;
import activities.MainActivity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import app.ui2.MainHandlerHolder;
import app.ui5.MainScreenInitializer;

public final class DrawerLayoutOnce implements View.OnLayoutChangeListener {
    public final MainActivity callback;
    public final DrawerLayout view;
    public final MainScreenInitializer target;

    @Override
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so later layout changes never run the setup again.
        this.view.removeOnLayoutChangeListener(this);
        BaseActivity activity = this.callback;
        if (!activity.destroyed) {
            UiActionRunnable initializer = new UiActionRunnable(activity, this.view, this.target, 1);
            Looper mainLooper = Looper.getMainLooper();
            // Reuse the shared main-thread handler, creating it on first use.
            Handler handler = MainHandlerHolder.handler;
            if (handler == null || handler.getLooper() != mainLooper) {
                // Checked again under the lock so that two threads racing here create a single
                // handler. A handler bound to another looper is replaced.
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
            }
            handler.post(initializer);
        }
    }

    public DrawerLayoutOnce(MainActivity callback, MainScreenInitializer target, DrawerLayout view) {
        this.view = view;
        this.callback = callback;
        this.target = target;
    }
}
