package app.sets;

import app.flags.FlagSet;

/**
 * A set of ints (IntHashSet). sameElements tells whether the set holds each of the values; with
 * equal sizes, as IntSetBase.equals checks first, that means the same elements.
 */
public interface IntSet {
    default boolean sameElements(int[] values) {
        return ((FlagSet) this).hasAll(values);
    }
}
