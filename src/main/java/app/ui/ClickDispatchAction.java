/*
 * Runs one of four activity actions when a view is clicked, chosen by the kind fixed at
 * construction. Kind 0 either refreshes the main screen's bottom bar for the current driver order
 * or calls the driver. Kind 1 forwards the view to the order listener, kind 2 opens the prepayment
 * dialog for the current order, and any other kind starts DetailsActivity. invoke adapts the
 * Kotlin one-argument call to handleClick and returns Unit. The activity must be of the type each
 * kind casts it to.
 */
package app.ui;

import activities.DetailsActivity;
import activities.MainActivity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.flow.AppState;
import app.model.DriverOrder;
import app.search.OrderActionListener;
import app.ui5.MainScreenInitializer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClickDispatchAction extends Lambda implements Function1 {
   public final int kind;
   public final Activity activity;

   public ClickDispatchAction(Activity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Every branch of kind 0 exits quietly when the panel, the order or a non-empty phone is
    * missing.
    */
   public final void handleClick(View view) {
      switch(this.kind) {
      case 0: {
         MainActivity mainActivity = (MainActivity)this.activity;
         MainScreenInitializer panel = mainActivity.bottomPanel;
         if (panel != null) {
            DriverOrder order = AppState.getDriverOrder(mainActivity);
            if (order != null) {
               String phone = order.phone;
               if (phone != null && phone.length() > 0) {
                  int flags = order.flags;
                  // With flag bit 16 clear the bar is refreshed, and only for the two status cases
                  // below; with it set, the driver is called instead.
                  if ((flags & 16) == 0) {
                     int status = order.status;
                     // The bar is refreshed for status 2 when cancelMode is 0, or for status 4
                     // when flag bit 4096 is set; other combinations do nothing.
                     if (status == 2 && mainActivity.cancelMode == 0 || status == 4 && (flags & 4096) != 0) {
                        Integer titleRes = mainActivity.pickIconResource(order.type, OrderStage.REVIEW);
                        View titleContainer = panel.barTitleContainer;
                        // The container's tag holds the title resource last applied and is checked
                        // before the text and visibility are set again.
                        if (titleRes != titleContainer.getTag()) {
                           panel.barTitle.setText(titleRes.intValue());
                           titleContainer.setTag(titleRes);
                           ViewUtils.setVisibilityIfChanged(0, titleContainer);
                        }

                        Integer iconRes = ViewUtils.legacyArrowIconId;
                        ImageView barIcon = panel.barIcon;
                        Object tag = barIcon.getTag();
                        // A tag that is not an Integer counts as null, so the arrow icon is
                        // applied on the first pass.
                        if ((tag instanceof Integer ? (Integer)tag : null) != iconRes) {
                           barIcon.setTag(iconRes);
                           barIcon.setImageResource(iconRes);
                        }

                        mainActivity.bindTripDetails(panel);
                     }
                  } else {
                     mainActivity.callDriver(phone);
                  }
               }
            }
         }

         return;
      }
      case 1:
         // A null view is ignored for kind 1.
         if (view != null) {
            ((OrderActionListener)this.activity).onOrderImGoingOutClick(view);
         }

         return;
      case 2: {
         PaymentBaseActivity paymentActivity = (PaymentBaseActivity)this.activity;
         DriverOrder order = AppState.getDriverOrder(paymentActivity);
         if (order != null) {
            paymentActivity.showPrepaymentDialog(order, null);
         }

         return;
      }
      // Covers every kind other than 0, 1 and 2.
      default:
         ((MainActivity)this.activity).startActivityOf(DetailsActivity.class);
      }
   }

   @Override
   public Object invoke(Object arg) {
      this.handleClick((View)arg);
      return Unit.INSTANCE;
   }
}
