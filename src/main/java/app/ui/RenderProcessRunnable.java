/*
 * Updates the WebView renderer alert on the activity's message list and is posted to the main
 * thread by WebViewRenderClient. Kind 0 removes the queued alert that carries priority bit 131072.
 * Any other kind adds that alert, with Wait and Exit buttons, if none is queued yet. Both kinds do
 * nothing while the activity is closing or stopped. The priority bit is the marker that both kinds
 * search for, so the two kinds stay paired: at most one such alert is added by this code, and it
 * is removed once the renderer recovers.
 */
package app.ui;

import activities.BaseActivity;
import activities.WebViewActivity;

import android.content.res.Resources;

import app.flow.AlertParams;
import app.resources2.StringResources;

import java.util.ArrayList;

/**
 * Kind 0 handles a responsive renderer and every other kind handles an unresponsive one.
 */
public final class RenderProcessRunnable implements Runnable {
   public final int kind;
   public final WebViewRenderClient client;

   public RenderProcessRunnable(WebViewRenderClient client, int kind) {
      this.kind = kind;
      this.client = client;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         BaseActivity activity = this.client.activity;
         if (!activity.closing && !activity.stopped) {
            ArrayList messages = activity.messages;

            // Drop the queued renderer-unresponsive alert, if any.
            for(int i = messages.size() - 1; i >= 0; i--) {
               AlertParams alertItem = (AlertParams)messages.get(i);
               if ((alertItem.priority & 131072) != 0) {
                  messages.remove(i);
                  // restartUiTimers runs only when the removed alert was at the head of the list;
                  // removing it from any later index leaves the timers alone.
                  if (i == 0) {
                     activity.restartUiTimers();
                  }
                  return;
               }
            }
         }

         return;
      }
      default: {
         WebViewActivity activity = this.client.activity;
         if (!activity.closing && !activity.stopped) {
            ArrayList messages = activity.messages;

            // Show the alert only once.
            for(int i = messages.size() - 1; i >= 0; i--) {
               AlertParams alertItem = (AlertParams)messages.get(i);
               if ((alertItem.priority & 131072) != 0) {
                  return;
               }
            }

            AlertParams params = new AlertParams();
            Resources resources = activity.getResources();
            params.message = resources.getString(StringResources.WebViewRendererUnresponsiveMsg);
            params.positiveText = resources.getString(StringResources.Wait);
            params.negativeText = resources.getString(StringResources.Exit);
            // The Exit button uses WebViewDialogClickListener2 with kind 3; Wait has no listener
            // set.
            params.negativeListener = new WebViewDialogClickListener2(activity, 3);
            // The same bit that the search loops test, so later runs can find this alert.
            params.priority = 131072;
            activity.showDialog(params);
         }
      }
      }
   }
}
