package app.search;

import android.util.SparseArray;

public final class PaymentDetails extends app.search.TrackedEntry {

   public final String[] tags2;

   /** Suffixes of tags2: variant index, then start offset. */
   public SparseArray<SparseArray<String>> optionsById;

   /** Word splits of tags2, by variant index. */
   public SparseArray<String[]> optionsByIndex;

   public PaymentDetails(long identifier, String primary, String secondary, String[] l2Options, String[] l3Options, String zoneId) {
      // zoneId becomes the base's tertiary value and l3Options its complements; l2Options stay
      // here.
      super(identifier, primary, secondary, zoneId, l3Options);
      this.tags2 = l2Options;
   }
}
