/*
 * A PaymentMethodBase that also carries a Locale. The position, bearing and size go unchanged to
 * the base constructor.
 */
package app.search;

import java.util.Locale;

public final class LocalizedPaymentMethod extends PaymentMethodBase {
   public final Locale locale;

   public LocalizedPaymentMethod(ActivityHost context, int x, int y, int bearing, Locale locale, int width, int height) {
      super(context, x, y, bearing, width, height);
      this.locale = locale;
   }


}
