/*
 * Dialog click listener that acknowledges a push notification through the host activity, whatever
 * button was pressed. Action 0 sends a "cancel" acknowledgement and any other action sends "ok".
 * Both pass the row id and the notification's merged ids, with a false final flag.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.model.PushNotification;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long rowId;
   public final PushNotification item;

   public ChoiceDialogClickListener(int action, long rowId, BaseActivity host, PushNotification item) {
      super();
      this.action = action;
      this.host = host;
      this.rowId = rowId;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      BaseActivity host = this.host;
      long rowId = this.rowId;
      PushNotification item = this.item;
      long[] mergedIds;
      // Every action other than 0 takes the default branch, so actions 1 and 7 both send "ok".
      switch(this.action) {
      case 0:
         mergedIds = item.mergedIds;
         host.sendMessageAck(rowId, mergedIds, "cancel", false);
         break;
      default:
         mergedIds = item.mergedIds;
         host.sendMessageAck(rowId, mergedIds, "ok", false);
      }

   }
}
