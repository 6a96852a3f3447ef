/*
 * Checks that a flag set holds every given id. The default method casts the implementing object to
 * IntHashSet, so any other implementer fails with ClassCastException.
 */
package app.flags;

import app.factory.IntSetFactories;
import app.intset.IntHashSet;
import app.intset.IntSetFactory;
import app.sets.IntSet;
import bitset.IntSetBase;

public interface FlagSet {
    default boolean hasAll(int... actions) {
        IntHashSet thisSet = (IntHashSet) this;

        // The lookup path needs more than 32 elements and at least 4 actions. A set of 40 ids
        // queried with 5 actions takes it; 40 ids with 3 actions, or 32 ids with any count, use
        // the direct loop.
        boolean islarger = thisSet.size() > 32;

        if (islarger && actions.length >= 4) {
            // Larger sets are checked through a set view of this collection
            IntSet lookup;
            if (this instanceof IntSet) {
                lookup = (IntSet) this;
            } else {
                IntSetBase source = (IntSetBase) this;
                lookup = ((IntSetFactory) IntSetFactories.instance).union(source);
            }

            for (int actionId : actions) {
                if (!((IntHashSet) lookup).contains(actionId)) {
                    return false;
                }
            }

            return true;

        } else {

            // Both loops stop at the first missing id. An empty actions array skips the loop and
            // returns true.
            for (int actionId : actions) {
                if (!thisSet.contains(actionId)) {
                    return false;
                }
            }
            return true;
        }
    }
}
