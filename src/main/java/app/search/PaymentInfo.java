/*
 * A TrackedEntry with extra display data: an icon and a color resource, a name and a second url.
 * The id and text fields are passed to the base.
 */
package app.search;

public final class PaymentInfo extends app.search.TrackedEntry {
   public final int iconRes;

   public final String name;

   public final int colorRes;

   public final String url2;

   public PaymentInfo(long id, String primary, String secondary, String tertiary, String[] complements, int iconRes, String name, int colorRes, String url2) {
      super(id, primary, secondary, tertiary, complements);
      this.iconRes = iconRes;
      this.name = name;
      this.colorRes = colorRes;
      this.url2 = url2;
   }


}
