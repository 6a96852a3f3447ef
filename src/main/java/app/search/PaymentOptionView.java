/*
 * A PaymentMethodBase for a main-screen entry that holds an Address. Its y and bearing are always
 * passed as 0.
 */
package app.search;

import activities.MainActivity;
import app.model.Address;

public final class PaymentOptionView extends app.search.PaymentMethodBase {

   public final Address option;

   public PaymentOptionView(MainActivity activity, int x, Address option, int width, int height) {
      super(activity, x, 0, 0, width, height);
      this.option = option;
   }


}
