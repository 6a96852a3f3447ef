/*
 * Dialog click listener for the main activity whose mode depends on the constructor used:
 * (activity, flag) gives mode 0 and (flag, activity) gives mode 1. Mode 0 answers a
 * history-initialisation prompt. The first click while the activity is not yet marked finishing
 * sends a history init request with a fresh request id and whether the positive button was
 * pressed. A positive answer with the flag set also stores a flag bit and shows an info alert.
 * Mode 1 either checks the driver state or resets the route, depending on the flag.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;
import android.content.res.Resources;

import app.flow.AlertParams;
import app.flow.AppState;
import app.resources2.StringResources;
import app.search.TokenAwareClient;
import app.search.HistoryInitRequest;
import app.search.PreferenceStore;

public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
   public final int mode;
   public final MainActivity activity;
   public final boolean flag;

   public ConfirmClickListener2(MainActivity activity, boolean flag) {
      super();
      this.mode = 0;
      this.activity = activity;
      this.flag = flag;
   }

   public ConfirmClickListener2(boolean flag, MainActivity activity) {
      super();
      this.mode = 1;
      this.flag = flag;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int mode = this.mode;
      int requestId = 1;
      MainActivity activity = this.activity;
      boolean flag = this.flag;
      TokenAwareClient factory;
      long flags;
      switch(mode) {
      case 0: {
         boolean showHints = MainActivity.showHints;
         boolean positive;
         // -1 is DialogInterface.BUTTON_POSITIVE; any other button counts as a negative answer.
         if(which == -1) {
            positive = true;
         } else {
            positive = false;
         }

         // Setting finishing before sending means that later clicks send no second request while
         // the flag stays set.
         if(!activity.finishing) {
            activity.finishing = true;
            factory = new TokenAwareClient(activity);
            // Next request id, starting over at 1 on overflow.
            int nextId = TextStyles.alignMode + 1;
            // Example: with alignMode at Integer.MAX_VALUE, nextId wraps to a negative number, so
            // requestId keeps its initial 1.
            if(nextId > 0) {
               requestId = nextId;
            }

            TextStyles.alignMode = requestId;
            // The id is used up even when the client is not ready and no request is sent.
            if(factory.isReady()) {
               HistoryInitRequest request = new HistoryInitRequest(factory, requestId, positive);
               request.execute();
            }
         }

         // Bit 2 of flags1 is set in memory and saved under the "flags1" key before the alert is
         // shown with priority 32768.
         if(positive && flag) {
            AppState.flags1 |= 2L;
            flags = AppState.flags1;
            PreferenceStore.putLong2(flags, activity, "flags1");
            AlertParams alert = new AlertParams();
            Resources resources = activity.getResources();
            alert.message = resources.getString(StringResources.HistoryInitDisableHintMsg);
            alert.positiveText = resources.getString(StringResources.OK);
            alert.priority = 32768;
            activity.showAlert(alert);
         }
         break;
      }
      default: {
         boolean showHints = MainActivity.showHints;
         if(flag) {
            activity.checkDriverState();
         } else {
            activity.resetRouteIfNeeded(true);
         }
      }
      }

   }
}
