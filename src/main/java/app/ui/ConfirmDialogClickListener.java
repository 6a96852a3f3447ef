/*
 * Dialog click listener that acknowledges a message row through the host. A positive action sends
 * an "ok" acknowledgement with the notification's merged ids. An action of zero or below sends
 * only the plain acknowledgement for the row id.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.model.PushNotification;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long rowId;
   public final PushNotification item;

   public ConfirmDialogClickListener(int action, long rowId, BaseActivity host, PushNotification item) {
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
      // The item is read only on the positive path, so it is never touched when the action is 0 or
      // below.
      if(this.action > 0) {
         host.sendMessageAck(rowId, this.item.mergedIds, "ok", false);
      } else {
         host.sendAckMessage(rowId);
      }

   }
}
