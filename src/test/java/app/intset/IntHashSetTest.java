/*
 * Exercises IntHashSet through adds and lookups, growth to 200 values, equality and hash code that
 * ignore insertion order, hasAll over a small and a large set, a writeExternal and readExternal
 * round trip, and a union from IntSetFactories that must share nothing with its source.
 */
package app.intset;

import static org.junit.Assert.*;

import app.factory.IntSetFactories;
import app.sets.IntSet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

public class IntHashSetTest {

    /**
     * Adds the values in the order given, so two calls with the same values in different orders
     * build the sets that are compared for equality.
     */
    private static IntHashSet setOf(int... values) {
        IntHashSet set = new IntHashSet();
        for (int value : values) {
            set.add(value);
        }
        return set;
    }

    @Test
    public void addsMaskAndTableValuesOnce() {
        IntHashSet set = new IntHashSet();
        assertTrue(set.add(5));
        assertFalse(set.add(5));
        assertTrue(set.add(100));
        assertFalse(set.add(100));
        assertTrue(set.add(-7));
        assertTrue(set.contains(5) && set.contains(100) && set.contains(-7));
        assertFalse(set.contains(6) || set.contains(101) || set.contains(0) || set.contains(1));
        assertEquals(3, set.size());
        // 100 was added before 5, yet toString lists them ascending.
        assertEquals("[5, 100]", setOf(100, 5).toString());
    }

    @Test
    public void growingKeepsEveryValue() {
        IntHashSet set = new IntHashSet();
        // The 200 multiples of 37 run from 0 to 7363, and each must still be found once the set
        // has grown to hold them; 38 was never added.
        for (int i = 0; i < 200; i++) {
            set.add(i * 37);
        }
        assertEquals(200, set.size());
        for (int i = 0; i < 200; i++) {
            assertTrue(set.contains(i * 37));
        }
        assertFalse(set.contains(38));
    }

    @Test
    public void equalityIgnoresInsertionOrder() {
        IntHashSet a = setOf(3, 100, 2000, -5);
        IntHashSet b = setOf(-5, 2000, 3, 100);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, setOf(3, 100, 2000, -6));
        // Neither a set that differs in one value nor a strict subset counts as equal.
        assertNotEquals(a, setOf(3, 100, 2000));
    }

    @Test
    public void hasAllChecksEveryAction() {
        IntHashSet small = setOf(1, 40, 41);
        assertTrue(small.hasAll(1, 40));
        assertFalse(small.hasAll(1, 42));
        // With no arguments hasAll is true, since no value is missing.
        assertTrue(small.hasAll());
        IntHashSet large = new IntHashSet();
        for (int i = 0; i < 50; i++) {
            large.add(i * 3);
        }
        // The 50 multiples of 3 run from 0 to 147, so 148 is the one value absent.
        assertTrue(large.hasAll(0, 3, 60, 147));
        assertFalse(large.hasAll(0, 3, 60, 148));
    }

    @Test
    public void serializedSetReadsBackEqual() throws Exception {
        IntHashSet set = setOf(4, 31, 32, 77777, -1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            set.writeExternal(out);
        }
        IntHashSet read = new IntHashSet();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read.readExternal(in);
        }
        assertEquals(set, read);
    }

    @Test
    public void unionIsAnIndependentCopy() {
        IntHashSet source = setOf(2, 500);
        IntSet copy = IntSetFactories.instance.union(source);
        assertEquals(source, copy);
        ((IntHashSet) copy).add(600);
        ((IntHashSet) copy).add(9);
        assertFalse(source.contains(600) || source.contains(9));
        assertEquals(2, source.size());
    }
}
