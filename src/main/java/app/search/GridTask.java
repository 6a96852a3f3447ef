/*
 * Payment method task that carries an Address array and passes 0 for the two middle base
 * arguments, next to the given offset and limit.
 */
package app.search;

import app.model.Address;

public final class GridTask extends PaymentMethodBase {
   public final Address[] aliases;

   public GridTask(ActivityHost activityHost, int tabPosition, Address[] aliases, int offset, int limit) {
      super(activityHost, tabPosition, 0, 0, offset, limit);
      this.aliases = aliases;
   }
}
