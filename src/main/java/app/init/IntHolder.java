package app.init;

/**
 * The created instance is not stored. The block runs at most once per class loader.
 */
public final class IntHolder {
  // Creates one instance when the class is loaded
  static {
    new IntHolder();
  }
}
