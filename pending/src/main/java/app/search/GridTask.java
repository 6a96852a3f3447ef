package app.search;

import app.model.Alias;

/**
 * Payment-method task for a grid of aliases. Offset and limit pass through, and the two middle
 * arguments are always 0.
 */
public final class GridTask extends PaymentMethodBase {
   public final Alias[] aliases;

   public GridTask(ActivityHost activityHost, int tabPosition, Alias[] aliases, int offset, int limit) {
      super(activityHost, tabPosition, 0, 0, offset, limit);
      this.aliases = aliases;
   }
}
