/*
 * Gathers layout changes of a chat view into one run on the main thread. That run records height
 * changes and detaches itself once the activity is finishing; otherwise it asks the activity to
 * update its auto-scroll.
 */
package app.ui;

import common.CharMapper;
import activities.ChatActivity;

import android.view.View;


public final class ChatLayoutWatcher implements View.OnLayoutChangeListener, Runnable {
   public final ChatActivity activity;
   public final View view;
   public int lastHeight;

   public ChatLayoutWatcher(ChatActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Cancelling before posting leaves at most one pending run, so a burst of layout passes
      // gives a single check.
      CharMapper.cancelOnMain(this);
      CharMapper.postOnMain(this);
   }

   @Override
   public final void run() {
      View view = this.view;
      int height = view.getHeight();
      // lastHeight starts at 0, so the first run with a measured height counts as a change.
      if (this.lastHeight - height != 0) {
         this.lastHeight = height;
         ChatActivity activity = this.activity;
         if (activity.isFinishing()) {
            view.removeOnLayoutChangeListener(this);
            activity.layoutChangeListener = null;
            return;
         }

         activity.hasPendingScroll = true;
      }

      ChatActivity chat = this.activity;
      if (!chat.scrollPaused && chat.chatId != null && chat.autoScrollEnabled) {
         chat.updateAutoScroll();
      }

   }
}
