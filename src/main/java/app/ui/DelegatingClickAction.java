/*
 * Routes a click to the owning OrderPanel according to which. Value 0 submits a review for the
 * current driver order, value 1 resumes the order, and any other value forwards the view to the
 * owner's onClick. invoke adapts the Kotlin call and returns Unit.
 */
package app.ui;

import activities.MainActivity;

import android.view.View;

import kotlin.jvm.functions.Function1;
import app.flow.AppState;
import app.model.DriverOrder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DelegatingClickAction extends Lambda implements Function1 {
   public final OrderPanel owner;
   public final int which;

   public DelegatingClickAction(OrderPanel owner, int which) {
      super(1);
      this.which = which;
      this.owner = owner;
   }

   public final void handleClick(View view) {
      switch(this.which) {
      case 0: {
         // The owner's actionListener must be a MainActivity.
         MainActivity mainActivity = (MainActivity)this.owner.actionListener;
         DriverOrder order = AppState.getDriverOrder(mainActivity);
         if (order != null) {
            OrderPanel panel = this.owner;
            // A count of zero or more counts as rated, so only a negative count passes false.
            boolean rated = panel.countSelectedStars() >= 0;
            panel.onReviewSubmit(order, rated);
         }

         return;
      }
      case 1:
         this.owner.onOrderResume();
         return;
      default:
         this.owner.onClick(view);
      }
   }

   @Override
   public Object invoke(Object arg) {
      this.handleClick((View)arg);
      return Unit.INSTANCE;
   }
}
