/*
 * Gives a set of ints, stored by IntHashSet, its text form and equality. Values stored as set bits
 * in the bits word come first, lowest first, followed by each table slot that IntHashSet.isValue
 * accepts, in table order. equals gathers the other set's elements this way into an array and asks
 * this set whether it holds the same elements.
 */
package bitset;

import app.flags.FlagSet;
import app.intset.IntHashSet;
import java.io.IOException;
import app.sets.IntSet;

public abstract class IntSetBase implements IntSet, FlagSet
{
    public final String formatElements() {
        final StringBuilder out = new StringBuilder();
        final IntHashSet intHashSet = (IntHashSet)this;
        try {
            ((Appendable)out).append("[");
            int bits = intHashSet.bits;
            int count = 0;
            // Elements kept as set bits come first, then the valid table entries
            while (bits != 0) {
                // Each pass emits the lowest set bit's index and then clears that bit. For
                // example, bits 0b101 emit 0 and then 2.
                final int trailingZeros = Integer.numberOfTrailingZeros(bits);
                if (count > 0) {
                    ((Appendable)out).append(", ");
                }
                ++count;
                ((Appendable)out).append(String.valueOf(trailingZeros));
                bits &= ~(1 << trailingZeros);
            }
            final int[] table = intHashSet.table;
            for (int i = 0; i < table.length; ++i) {
                if (IntHashSet.isValue(table[i])) {
                    if (count > 0) {
                        ((Appendable)out).append(", ");
                    }
                    ++count;
                    ((Appendable)out).append(String.valueOf(table[i]));
                }
            }
            ((Appendable)out).append("]");
        }
        catch (IOException cause) {
            // A StringBuilder never throws IOException on append. The checked exception is only
            // wrapped here to satisfy the Appendable signature.
            throw new RuntimeException(cause);
        }
        final String string = out.toString();
        return string;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntSet)) {
            return false;
        }
        // A size mismatch decides the result before any elements are collected.
        if (((IntHashSet)this).size() != ((IntHashSet)other).size()) {
            return false;
        }
        // The array is sized to the other set's element count. The table loop stops once that many
        // elements have been gathered, so its bound is never passed.
        final int[] array = new int[((IntHashSet)other).size()];
        int bits = ((IntHashSet)other).bits;
        int count = 0;
        while (bits != 0) {
            final int trailingZeros = Integer.numberOfTrailingZeros(bits);
            array[count++] = trailingZeros;
            bits &= ~(1 << trailingZeros);
        }
        for (int i = 0; i < ((IntHashSet)other).table.length && count < ((IntHashSet)other).size(); ++i) {
            if (IntHashSet.isValue(((IntHashSet)other).table[i])) {
                array[count] = ((IntHashSet)other).table[i];
                ++count;
            }
        }
        return ((IntHashSet)this).sameElements(array);
    }
    
    @Override
    public final String toString() {
        // Returns the same text as formatElements, for example "[0, 2]".
        return ((IntHashSet)this).formatElements();
    }
}
