/*
 * A numbered slot that is compared and hashed by id alone. It starts enabled, and its timestamp is
 * volatile.
 */
package app.search;

public final class Slot {
   public volatile long timestamp;

   public final int id;

   public boolean enabled;

   public Slot(int id) {
      this.id = id;
      enabled = true;
   }

   @Override
   public final boolean equals(Object o) {
      return o == this || o instanceof Slot && ((Slot) o).id == id;
   }

   @Override
   public final int hashCode() {
      return id;
   }
}
