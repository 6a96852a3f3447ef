/*
 * Produces IntHashSet instances behind the IntSet interface. newSet returns an empty set with a
 * fresh 16-slot table. union, given an IntHashSet, returns an independent copy that reproduces its
 * counters, bit mask and table contents directly instead of reinserting each value, so slot
 * positions and removed markers carry over unchanged.
 */
package app.intset;

import app.flags.FlagSet;
import app.sets.IntSet;
import java.util.NoSuchElementException;
import marker.Marker;

public final class IntSetFactory implements Marker
{
    static {
        new IntSetFactory();
    }
    
    /**
     * Each call allocates a separate set; nothing is shared or cached.
     */
    public final IntSet newSet() {
        return new IntHashSet();
    }
    
    public final IntSet union(final FlagSet flagSet) {
        final IntHashSet intHashSet3;
        if (flagSet instanceof IntHashSet) {
            // Another IntHashSet is copied field by field
            final IntHashSet set2 = (IntHashSet)flagSet;
            // The unallocating constructor avoids building a table that the next lines replace.
            intHashSet3 = new IntHashSet(0);
            // The counters must match the copied mask and table exactly, because size sums used
            // and count, and the load check in add reads used and removed.
            intHashSet3.used = set2.used;
            intHashSet3.removed = set2.removed;
            intHashSet3.count = set2.count;
            intHashSet3.bits = set2.bits;
            // A new array of equal length keeps every slot index valid, since findIndex masks with
            // length - 1, while writes to either set no longer reach the other.
            final int[] table = new int[set2.table.length];
            intHashSet3.table = table;
            final int[] table2 = set2.table;
            System.arraycopy(table2, 0, table, 0, table2.length);
        }
        else {
            intHashSet3 = new IntHashSet();
            final IntHashSet set3 = (IntHashSet)flagSet;
            if (set3.size() != 0) {
                if (flagSet instanceof IntHashSet) {
                    final IntHashSet set4 = (IntHashSet)flagSet;
                    intHashSet3.count = Integer.bitCount(intHashSet3.bits |= set4.bits);
                    for (final int value : set4.table) {
                        if (IntHashSet.isValue(value)) {
                            intHashSet3.add(value);
                        }
                    }
                }
                else {
                    // Walks the values 0..31 of the bit mask first, then the table
                    int bit = 0;
                    int slot = 0;
                    int i = 0;
                    while (i < set3.size()) {
                        if (i >= set3.size()) {
                            throw new NoSuchElementException("next() called, but the iterator is exhausted");
                        }
                        ++i;
                        int next;
                        while (true) {
                            if (bit >= 32) {
                                final int[] table3 = set3.table;
                                while (!IntHashSet.isValue(table3[slot])) {
                                    ++slot;
                                }
                                final int value = table3[slot];
                                ++slot;
                                next = bit;
                                bit = value;
                                break;
                            }
                            if (set3.contains(bit)) {
                                next = bit + 1;
                                break;
                            }
                            ++bit;
                        }
                        intHashSet3.add(bit);
                        bit = next;
                    }
                }
            }
        }
        return intHashSet3;
    }
}
