/*
 * Dialog click listener that opens a chat through the host for a row, passing the notification's
 * merged ids and a label. The 0 branch and the default make the identical call, so neither the
 * action nor the clicked button changes the result.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.model.PushNotification;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long rowId;
   public final PushNotification item;
   public final String label;

   public ItemDialogClickListener(BaseActivity host, long rowId, PushNotification item, String label, int action) {
      super();
      this.action = action;
      this.host = host;
      this.rowId = rowId;
      this.item = item;
      this.label = label;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int action = this.action;
      String label = this.label;
      long rowId = this.rowId;
      BaseActivity host = this.host;
      PushNotification item = this.item;
      switch(action) {
      case 0:
         // The item must be non-null, since its mergedIds is read on every click.
         host.openChat(rowId, item.mergedIds, label);
         break;
      default:
         host.openChat(rowId, item.mergedIds, label);
      }

   }
}
