package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stores SystemClock.uptimeMillis in ViewUtils.lastUpdate whenever a touch ends with ACTION_UP (1)
 * or ACTION_CANCEL (3). It always returns false, so the event is never consumed.
 */
public final class TouchTimestampListener implements View.OnTouchListener {
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch(event != null ? event.getActionMasked() : -1) {
      case 1:
      case 3:
         ViewUtils.lastUpdate = SystemClock.uptimeMillis();
      default:
         return false;
      }
   }
}
