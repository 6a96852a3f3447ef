package app.search;

import java.util.Locale;

public class PaymentAmount extends app.search.LocalizedTask {
   public final double minAmount;
   public final double maxAmount;
   /** The point that the address is looked up for: minAmount and maxAmount under their names. */
   public final double latitude;
   public final double longitude;

   public PaymentAmount(ActivityHost parent, Slot slot, Locale currency, int fee, int amount, double baseValue, double maxValue) {
      // fee and amount go to the base in that order; the doubles are kept as min and max.
      super(parent, fee, amount, slot, currency);
      this.minAmount = baseValue;
      this.maxAmount = maxValue;
      this.latitude = baseValue;
      this.longitude = maxValue;
   }

}
