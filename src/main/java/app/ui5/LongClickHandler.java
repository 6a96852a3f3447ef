/*
 * On a long click, clears any focused, pressed or hovered look from the view's background at once.
 * It then posts itself to the main thread, where run asks the activity to check the location with
 * true as its argument. The same object is both the listener and the runnable that it posts.
 */
package app.ui5;

import common.CharMapper;
import activities.MainActivity;

import android.graphics.drawable.Drawable;
import android.view.View;


public final class LongClickHandler implements View.OnLongClickListener, Runnable {
    public final MainActivity activity;

    public LongClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (view != null) {
            Drawable drawable_ = view.getBackground();
            if (drawable_ != null) {
                int[] states_ = drawable_.getState();
                // Drop a focused, pressed or hovered look from the background
                for (int state_ : states_) {
                    if (state_ == android.R.attr.state_focused
                            || state_ == android.R.attr.state_pressed
                            || state_ == android.R.attr.state_hovered) {
                        // The replacement state set depends on whether the view is selected, so a
                        // selected view keeps its selected look.
                        drawable_.setState(view.isSelected() ? CharMapper.selectedStates : CharMapper.normalStates);
                        break;
                    }
                }
                // Skips any state-change animation so the cleared look shows straight away.
                drawable_.jumpToCurrentState();
            }
        }

        // The same handler is given to the cancel call before it is posted again.
        CharMapper.cancelMainCallbacks(this);
        CharMapper.postToMain(this);

        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }

    @Override
    public final void run() {
        activity.checkLocationAndUpdate(true);
    }
}
