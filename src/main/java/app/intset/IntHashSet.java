/*
 * Keeps a set of ints in two parts: members 0 to 31 as bits of one int mask, and all other members
 * in an open-addressing int array. add and contains both locate table values through findIndex, so
 * they follow the same probe sequence. add rebuilds the table whenever live values plus removed
 * markers pass half its length, which guarantees that probing meets an empty slot. size, hashCode
 * and the Externalizable methods combine both parts, and the stream form is a count followed by
 * that many ints.
 */
package app.intset;

import bitset.IntSetBase;
import app.sets.IntSet;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

// Values 0..31 are kept in a bit mask, all others in an open-addressing table
public final class IntHashSet extends IntSetBase implements IntSet, Externalizable
{
    /**
     * Bit k set means k is a member; count mirrors how many bits are set.
     */
    public int bits;
    public int count;
    /**
     * Counts slots holding the removed marker 1; reusing one in add decrements it, and it counts
     * toward the load check.
     */
    public int removed;
    /**
     * The length stays a power of two because findIndex masks hashes with length - 1.
     */
    public int[] table;
    public int used;
    
    public IntHashSet() {
        this.table = new int[16];
    }
    
    // Leaves the table unallocated so that the caller can supply it
    public IntHashSet(final int unallocated) {
    }
    
    // In the table 0 marks an empty slot and 1 a removed one
    public static boolean isValue(final int n) {
        // add sends 0 and 1 to the mask, so these markers never clash with a stored value.
        return n != 0 && n != 1;
    }
    
    public final boolean add(final int n) {
        int bits = 1;
        final int n2 = 0;
        int count = 0;
        if (n < 0 || n > 31) {
            bits = 0;
        }
        if (bits != 0) {
            final int bits2 = this.bits;
            bits = 1 << n | bits2;
            this.bits = bits;
            if (bits != bits2) {
                ++this.count;
                return true;
            }
            return false;
        }
        else {
            final int index = this.findIndex(n);
            final int[] table = this.table;
            if (table[index] == n) {
                return false;
            }
            if (table[index] == 1) {
                --this.removed;
            }
            table[index] = n;
            this.used = count = this.used + 1;
            // A rebuild starts once live plus removed slots exceed half the length.
            if (count + this.removed > table.length >> 1) {
                final int length = table.length;
                count += 1;
                // The target is the smallest power of two at least 2 * (used + 1), but not below
                // half the old length: the ninth value in 16 slots gives 2 * 10 = 20, rounded up
                // to 32.
                final int n3 = count << 1;
                int n4;
                if (n3 > 1) {
                    n4 = Integer.highestOneBit(n3 - 1) << 1;
                }
                else {
                    n4 = 1;
                }
                count = Math.max(length >> 1, n4);
                int n5 = count;
                if (this.removed > 0) {
                    n5 = count;
                    // With removed markers present, the length doubles only if used exceeds 3/8 of
                    // it: 16 slots with used 5 and removed 4 stay at 16 and only lose their
                    // markers, while used 7 and removed 2 give 32.
                    if ((length >> 2) + (length >> 3) < this.used) {
                        n5 = count << 1;
                    }
                }
                // Values are re-added from the old array after the counters reset; the new length
                // is at least twice used + 1, so the reinsertion never triggers another rebuild.
                final int[] table2 = this.table;
                count = table2.length;
                this.table = new int[n5];
                this.used = 0;
                this.removed = 0;
                int n6;
                for (int i = n2; i < count; i = n6) {
                    n6 = i + 1;
                    if (isValue(table2[i])) {
                        this.add(table2[i]);
                    }
                }
            }
            return true;
        }
    }
    
    public final boolean contains(final int n) {
        final boolean b = n >= 0 && n <= 31;
        boolean b2;
        if (b) {
            b2 = ((this.bits >>> n & 0x1) != 0x0);
        }
        else {
            if (this.table[this.findIndex(n)] == n) {
                return true;
            }
            b2 = false;
        }
        return b2;
    }
    
    // Returns the slot holding n, else the first reusable slot on its probe path
    public final int findIndex(final int n) {
        // Xor-shift and multiply steps mix n, and the low bits of the result pick the home slot.
        int reverse = (n ^ n >>> 15) * -1398068659;
        reverse = (reverse ^ reverse >>> 15) * 1556602707;
        final int n3 = reverse ^ reverse >>> 12;
        final int n4 = n3 & this.table.length - 1;
        final int[] table = this.table;
        if (table[n4] != n) {
            if (table[n4] == 0) {
                return n4;
            }
            int n5;
            // A removed marker is noted as the first reusable slot, but probing goes on because n
            // may sit further along.
            if (table[n4] == 1) {
                n5 = n4;
            }
            else {
                n5 = -1;
            }
            // Linear probing next to the first slot
            for (int n6 = 1; n6 < 8; ++n6) {
                final int[] table2 = this.table;
                final int index = n4 + n6 & table2.length - 1;
                if (table2[index] == n) {
                    return index;
                }
                if (table2[index] == 0) {
                    return (n5 == -1) ? index : n5;
                }
                if (table2[index] == 1 && n5 == -1) {
                    n5 = index;
                }
            }
            // Linear probing from a second hash, then double hashing
            final int reverse2 = Integer.reverse(n3);
            // A second mix of n gives the start of eight more linear probes and, once
            // bit-reversed, the step for the last phase.
            final int n9 = ((n ^ n >>> 14) * -1172517581 ^ (n ^ n >>> 14) * -1172517581 >>> 13) * -1688037685;
            final int n10 = n9 ^ n9 >>> 12;
            final int n11 = this.table.length - 1 & n10;
            // An odd step visits every slot of a power-of-two table, and add keeps at least half
            // of the slots empty, so the loop ends.
            final int n12 = Integer.reverse(n10) | 0x1;
            int n13 = 0;
            while (true) {
                if (n13 >= 8) {
                    int n14 = reverse2;
                    while (true) {
                        n14 += n12;
                        final int[] table3 = this.table;
                        final int index3 = n14 & table3.length - 1;
                        if (table3[index3] == n) {
                            return index3;
                        }
                        if (table3[index3] == 0) {
                            if (n5 == -1) {
                                n5 = index3;
                            }
                            return n5;
                        }
                        else {
                            if (table3[index3] == 1 && n5 == -1) {
                                n5 = index3;
                            }
                            n14 = index3;
                        }
                    }
                }
                final int[] table4 = this.table;
                final int index4 = n13 + n11 & table4.length - 1;
                if (table4[index4] == n) {
                    return index4;
                }
                if (table4[index4] == 0) {
                    if (n5 == -1) {
                        n5 = index4;
                    }
                    return n5;
                }
                else {
                    if (table4[index4] == 1 && n5 == -1) {
                        n5 = index4;
                    }
                    ++n13;
                }
            }
        }
        return n4;
    }
    
    @Override
    public final int hashCode() {
        // Sums all members, wrapping on overflow, so the result ignores slot layout: {3, 5, 100}
        // gives 108.
        int bits = this.bits;
        int i = 0;
        int n = 0;
        while (bits != 0) {
            final int numberOfTrailingZeros = Integer.numberOfTrailingZeros(bits);
            n += numberOfTrailingZeros;
            bits &= ~(1 << numberOfTrailingZeros);
        }
        if (this.table != null) {
            while (i < this.table.length) {
                if (isValue(this.table[i])) {
                    n += this.table[i];
                }
                ++i;
            }
        }
        return n;
    }

	@Override
    public final void readExternal(final ObjectInput objectInput) throws IOException {
        // Deserialization builds the object with the public no-arg constructor, so the table
        // exists before add refills both parts.
        for (int int1 = objectInput.readInt(), i = 0; i < int1; ++i) {
            this.add(objectInput.readInt());
        }
    }

	@Override
    public final void writeExternal(final ObjectOutput objectOutput) throws IOException {
        // Mask members go out in ascending order, then table values in slot order; readExternal
        // accepts any order.
        objectOutput.writeInt(this.size());
        int bits = this.bits;
        while (bits != 0) {
            final int numberOfTrailingZeros = Integer.numberOfTrailingZeros(bits);
            objectOutput.writeInt(numberOfTrailingZeros);
            bits &= ~(1 << numberOfTrailingZeros);
        }
        for (final int n : this.table) {
            if (isValue(n)) {
                objectOutput.writeInt(n);
            }
        }
    }

    public final int size() {
        return this.used + this.count;
    }
}
