/*
 * Immutable pairing of a value with start and end indices, stored without range checks.
 */
package app.ui4;

public final class RangedValue {
   public final Object value;
   public final int startIndex;
   public final int endIndex;

   public RangedValue(Object value, int startIndex, int endIndex) {
      this.value = value;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }
}
