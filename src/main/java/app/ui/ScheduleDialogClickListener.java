/*
 * Dialog click listener that, for any action, acknowledges the message row through the host and
 * then marks a message read with the stored value and text. The 0 case and the default are
 * identical, so neither the action nor the clicked button changes the calls.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class ScheduleDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long rowId;
   public final String text;
   public final long value;

   public ScheduleDialogClickListener(BaseActivity host, long rowId, String text, long value, int action) {
      super();
      this.action = action;
      this.host = host;
      this.rowId = rowId;
      this.text = text;
      this.value = value;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int action = this.action;
      long value = this.value;
      String text = this.text;
      long rowId = this.rowId;
      BaseActivity host = this.host;
      switch(action) {
      case 0:
         // The acknowledgement always goes out before the read mark.
         host.sendAckMessage(rowId);
         host.markMessageRead(value, text);
         break;
      default:
         host.sendAckMessage(rowId);
         host.markMessageRead(value, text);
      }

   }
}
