package app.init;

import marker.Marker;

/**
 * The created instance is not stored. The block runs at most once per class loader.
 */
public final class TryHolder implements Marker {
  // Creates one instance when the class is loaded
  static {
    new TryHolder();
  }
}
