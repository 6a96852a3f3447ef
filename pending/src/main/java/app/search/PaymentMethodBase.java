package app.search;

public abstract class PaymentMethodBase extends ViewportKey {
   public final int width;

   public final int height;

   public final int depth;

   public PaymentMethodBase(ActivityHost context, int x, int y, int bearing, int width, int height) {
      super(context, y, bearing);
      this.width = width;
      this.height = height;
      // depth holds the x argument, which is not passed on to the superclass.
      this.depth = x;
   }

}
