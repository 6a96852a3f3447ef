/*
 * Activity base with a fixed theme. It also turns a scroll that arrives right after a hover exit
 * into a synthetic touch down followed by a cancel, before normal generic motion handling runs.
 */
package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

import activities.BaseActivity;
import app.resources2.StyleIds;

public abstract class ThemedBaseActivity extends BaseActivity {
    /**
     * Copy of the most recent generic motion event, compared with the next one. It is cleared
     * after the synthetic pair is sent.
     */
    public MotionEvent pendingHoverEvent;
    public final boolean allowTouchRelease;

    public ThemedBaseActivity() {
        this.allowTouchRelease = true;
    }

    @Override
    public int getThemeResId() {
        return StyleIds.ATheme_BackgroundMain;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        MotionEvent pendingHoverEvent = this.pendingHoverEvent;
        // A scroll right after a hover exit: send a synthetic down/cancel touch pair
        if (pendingHoverEvent != null && pendingHoverEvent.getActionMasked() == 10 && motionEvent.getActionMasked() == 8) {
            this.pendingHoverEvent = null;
            long uptimeMillis;
            // Both synthetic events share one timestamp at position 0,0 and go only to the touch
            // path; the scroll itself still reaches super below.
            long l = uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent downEvent = MotionEvent.obtain(uptimeMillis, l, 0, 0.0F, 0.0F, 0);
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, l, 3, 0.0F, 0.0F, 0);
            super.dispatchTouchEvent(downEvent);
            super.dispatchTouchEvent(cancelEvent);
        } else {
            // Every other event replaces the stored copy. So a hover exit, then a hover move, then
            // a scroll sends no pair.
            this.pendingHoverEvent = MotionEvent.obtain(motionEvent);
        }
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    /**
     * allowTouchRelease is final and set to true by the only constructor, so this always returns
     * true.
     */
    @Override
    public final boolean shouldSaveState() {
        return allowTouchRelease;
    }
}
