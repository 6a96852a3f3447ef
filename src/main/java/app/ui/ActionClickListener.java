/*
 * Handles clicks on the points of a route. The variant picks what happens: open the point editor,
 * open it only when 333 ms have passed since AppUtils.lastUpdate, or remove a point. If the
 * current order has a point at that index, removal first goes through a confirmation dialog, and
 * its positive button gets a MainDialogClickListener2 for the same index. If there is no such
 * point, the row is removed at once unless it is the first.
 */
package app.ui;

import activities.MainActivity;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;

import app.flow.AlertParams;
import app.model.Address;
import app.model.NamedItem;
import app.model.RouteRequest;
import app.resources2.StringResources;

public final class ActionClickListener implements View.OnClickListener {
   public final int variant;
   public final AddressSearchController controller;
   public final int index;

   public ActionClickListener(AddressSearchController controller, int index, int variant) {
      this.variant = variant;
      this.controller = controller;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      AddressSearchController controller = this.controller;
      switch(this.variant) {
      case 0:
         controller.openPoint(this.index, null, null);
         break;
      case 1:
         controller.openPoint(this.index, null, null);
         break;
      case 2:
         // Opens only when at least 333 ms of uptime have passed since lastUpdate. With lastUpdate
         // 1000, a click at 1200 gives 867 and is ignored, while a click at 1400 gives 1067 and
         // opens.
         if (SystemClock.uptimeMillis() - 333L >= AppUtils.lastUpdate) {
            controller.openPoint(this.index, null, null);
         }
         break;
      default:
         RouteRequest order = controller.currentOrder;
         if (order != null) {
            Address[] points = order.points;
            if (points != null) {
               NamedItem point = points[this.index];
               if (point != null) {
                  MainActivity activity = (MainActivity)controller.activity;
                  Resources resources = activity.getResources();
                  AlertParams params = new AlertParams();
                  String name = point.name;
                  String message;
                  // A null or empty name falls back to the generic message, so the dialog never
                  // formats in a blank name.
                  if (name != null && name.length() != 0) {
                     message = resources.getString(StringResources.RemoveAddressMsgFmt, name);
                  } else {
                     message = resources.getString(StringResources.RemoveAddressMsg);
                  }

                  params.message = message;
                  params.positiveText = resources.getString(StringResources.Remove);
                  params.neutralText = resources.getString(StringResources.Cancel);
                  params.positiveListener = new MainDialogClickListener2(activity, this.index, 1);
                  activity.showDialog(params);
                  return;
               }
            }
         }

         // Index 0 is never removed by this path.
         if (this.index > 0) {
            controller.removeItemAt(this.index);
         }
      }

   }
}
