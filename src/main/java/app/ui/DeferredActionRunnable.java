/*
 * A Runnable posted to run a step later. Variants 0 to 2 move focus into an address point's input
 * field through AddressSearchController. The rooms-list constructor always sets variant 3, which
 * restores a list scroll position.
 */
package app.ui;

import activities.BaseActivity;
import activities.RoomsActivity;

import android.view.View;
import android.widget.EditText;

import util.XListView;

public final class DeferredActionRunnable implements Runnable {
   public final int variant;
   public final Object target;
   public final int position;
   public final int offset;
   public final View view;

   public DeferredActionRunnable(AddressSearchController target, int position, int offset, EditText view, int variant) {
      this.variant = variant;
      this.target = target;
      this.position = position;
      this.offset = offset;
      this.view = view;
   }

   /**
    * Takes the view before position and offset, unlike the other constructor.
    */
   public DeferredActionRunnable(RoomsActivity target, XListView view, int position, int offset) {
      this.variant = 3;
      this.target = target;
      this.view = view;
      this.position = position;
      this.offset = offset;
   }

   @Override
   public final void run() {
      int variant = this.variant;
      int offset = this.offset;
      int position = this.position;
      View view = this.view;
      Object target = this.target;
      switch(variant) {
      case 0:
         ((AddressSearchController)target).focusPointInput(position, offset, (EditText)view);
         return;
      case 1:
         ((AddressSearchController)target).focusPointInput(position, offset, (EditText)view);
         return;
      case 2:
         ((AddressSearchController)target).focusPointInput(position, offset, (EditText)view);
         return;
      default:
         BaseActivity activity = (RoomsActivity)target;
         XListView list = (XListView)view;
         // The position is checked against the list count when this runs, since the list can
         // change between posting and running, and nothing is done for a destroyed activity. The
         // offset is the pixel distance from the list top.
         if (!activity.destroyed && position < list.getCount()) {
            list.setSelectionFromTop(position, offset);
            return;
         }
      }

   }
}
