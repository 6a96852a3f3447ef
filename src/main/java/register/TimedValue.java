/*
 * Immutable pair of a RegisterResult payload and a long time value, both set once at construction.
 */
package register;

public final class TimedValue {
   public final RegisterResult payload;
   public final long timeMillis;

   public TimedValue(long timeMillis, RegisterResult payload) {
      this.timeMillis = timeMillis;
      this.payload = payload;
   }
}
