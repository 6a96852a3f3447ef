package app.search;

public abstract class PaymentMethodBase extends ViewportKey {
   public final int width;

   public final int height;

   public final int depth;

   /** The same values under the names that the autocomplete handler reads: the region (x), and
    * the page size and count that the history reads take (width and height). */
   public final int regionId;

   public final int pageSize;

   public final int maxCount;

   public PaymentMethodBase(ActivityHost context, int x, int y, int bearing, int width, int height) {
      super(context, y, bearing);
      this.width = width;
      this.height = height;
      // depth holds the x argument, which is not passed on to the superclass.
      this.depth = x;
      this.regionId = x;
      this.pageSize = width;
      this.maxCount = height;
   }

}
