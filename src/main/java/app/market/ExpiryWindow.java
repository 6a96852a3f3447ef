/*
 * Immutable creation and expiry timestamps. The default expiry is on the
 * SystemClock.elapsedRealtime timeline, so checks against it must use that clock.
 */
package app.market;

import android.os.SystemClock;

public final class ExpiryWindow {
   public final long createdAt;
   public final long expiresAt;

   // Expires two days after now unless given otherwise.
   public ExpiryWindow(long createdAt) {
      this(createdAt, SystemClock.elapsedRealtime() + 172800000L);
   }

   public ExpiryWindow(long createdAt, long expiresAt) {
      this.createdAt = createdAt;
      this.expiresAt = expiresAt;
   }
}
