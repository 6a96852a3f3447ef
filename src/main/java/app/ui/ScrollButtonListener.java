/*
 * Click listener that scrolls an order panel's scroll view all the way to one end, chosen by the
 * direction given at construction.
 */
package app.ui;

import android.view.View;

import util.XScrollView2;

/** Scrolls the view to the top (direction 0) or to the bottom. */
public final class ScrollButtonListener implements View.OnClickListener {
   public final int direction;
   public final OrderPanel owner;
   public final XScrollView2 scrollView;

   public ScrollButtonListener(OrderPanel owner, XScrollView2 scrollView, int direction) {
      super();
      this.direction = direction;
      this.owner = owner;
      this.scrollView = scrollView;
   }

   @Override
   public final void onClick(View view) {
      int direction = this.direction;
      XScrollView2 scrollView = this.scrollView;
      // 130 is View.FOCUS_DOWN and 33 is View.FOCUS_UP, so any nonzero direction scrolls to the
      // bottom.
      if (direction != 0) {
         scrollView.fullScroll(130);
      } else {
         scrollView.fullScroll(33);
      }

   }
}
