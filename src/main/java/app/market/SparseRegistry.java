/*
 * Process-wide SparseArray keyed by int; SparseArray itself isn't synchronized.
 */
package app.market;

import android.util.SparseArray;

public abstract class SparseRegistry {
   public static final SparseArray registry = new SparseArray();
}
