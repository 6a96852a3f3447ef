package register;

/**
 * Pairs a payload with a time in milliseconds. Neither can be reassigned after construction.
 */
public final class TimedValue {
   public final Payload payload;
   public final long timeMillis;

   public TimedValue(long timeMillis, Payload payload) {
      this.timeMillis = timeMillis;
      this.payload = payload;
   }
}
