/*
 * Dialog click listener that opens the main screen for an order through the host. It forwards the
 * row id, two names and two values captured at construction. The only derived argument is the
 * version taken from the optional order.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

import app.model.DriverOrder;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
   public final BaseActivity host;
   public final long rowId;
   public final String nameA;
   public final String nameB;
   public final DriverOrder extra;
   public final long valueA;
   public final long valueB;

   /**
    * All values are kept as given; openMainWithOrder later receives them with the version placed
    * between the names and the two values.
    */
   public PaymentDialogClickListener(BaseActivity host, long rowId, String nameA, String nameB, DriverOrder extra, long valueA, long valueB) {
      super();
      this.host = host;
      this.rowId = rowId;
      this.nameA = nameA;
      this.nameB = nameB;
      this.extra = extra;
      this.valueA = valueA;
      this.valueB = valueB;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      BaseActivity host = this.host;
      long rowId = this.rowId;
      String nameA = this.nameA;
      String nameB = this.nameB;
      long valueA = this.valueA;
      long valueB = this.valueB;
      DriverOrder extra = this.extra;
      long version;
      // With no order the version passed is 0. Otherwise the order's version field is read at
      // click time, not at construction.
      if(extra != null) {
         version = extra.version;
      } else {
         version = 0L;
      }

      host.openMainWithOrder(rowId, nameA, nameB, version, valueA, valueB);
   }
}
