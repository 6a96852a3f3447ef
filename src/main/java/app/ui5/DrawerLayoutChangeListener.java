package app.ui5;

import android.view.View;

import activities.MainActivity;
import common.CharMapper;

/**
 * Layout listener on the main screen's drawer that acts once: on the first layout pass it
 * unregisters itself and, unless the activity is destroyed by then, posts the bound main screen
 * (MainScreenInitializer.run, which clears the refresh state) to the main thread.
 */
public final class DrawerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final MainScreenInitializer initializer;

    public DrawerLayoutChangeListener(MainActivity activity, MainScreenInitializer initializer) {
        this.activity = activity;
        this.initializer = initializer;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        if (!activity.destroyed) {
            CharMapper.postToMain(initializer);
        }
    }
}
