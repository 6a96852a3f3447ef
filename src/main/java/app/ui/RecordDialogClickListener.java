/*
 * Dialog click listener that maps an action code to one host call for a message row, whatever
 * button was clicked. Actions 1, 3, 4 and 7 send the plain acknowledgement, and 2 and 5 clear
 * manager messages. The rest send an "ok" or "cancel" acknowledgement with no merged ids and a
 * true or false flag.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class RecordDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final BaseActivity host;
   public final long rowId;

   public RecordDialogClickListener(BaseActivity host, long rowId, int action) {
      super();
      this.action = action;
      this.host = host;
      this.rowId = rowId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      long rowId = this.rowId;
      BaseActivity host = this.host;
      // The flag is true for 0, 6, 8 and 9 and false for 10 and the default. 0 and 8 both send
      // "ok" with true, and 6 and 9 both send "cancel" with true. Example: action 11 sends "ok"
      // with false.
      switch(this.action) {
      case 0:
         host.sendMessageAck(rowId, null, "ok", true);
         break;
      case 1:
         host.sendAckMessage(rowId);
         break;
      case 2:
         host.clearManagerMessages(rowId);
         break;
      case 3:
         host.sendAckMessage(rowId);
         break;
      case 4:
         host.sendAckMessage(rowId);
         break;
      case 5:
         host.clearManagerMessages(rowId);
         break;
      case 6:
         host.sendMessageAck(rowId, null, "cancel", true);
         break;
      case 7:
         host.sendAckMessage(rowId);
         break;
      case 8:
         host.sendMessageAck(rowId, null, "ok", true);
         break;
      case 9:
         host.sendMessageAck(rowId, null, "cancel", true);
         break;
      case 10:
         host.sendMessageAck(rowId, null, "cancel", false);
         break;
      default:
         host.sendMessageAck(rowId, null, "ok", false);
      }

   }
}
