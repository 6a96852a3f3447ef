/*
 * Keeps a set of distinct values by hashing each into one table slot and chaining collisions in
 * TrieNode links. add, contains and remove wrap the value first and then look only at the slot
 * that indexOf picks. put does all the storing, both for add and when grow or remove rebuild
 * slots, while add, remove and clear alone change count. Most bulk, equality and traversal methods
 * work through contains or the iterator rather than reading the table directly.
 */
package collect.trie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collection.ItemList;
import collection.ItemSet;
import collections.ArrayIndexSetter;
import factory.Factories;
import predicate.BoundPredicate;
import sinks.ValueSink;
import util.collection.BaseCollection;
import util.predicate.SerializablePredicate;

/**
 * Hash set over an open table whose slots hold null, one value, or a TrieNode chain of values
 * (three a node, the fourth slot a value or the next node). Values in a chain stay packed from
 * its first slot, which SetIterator relies on. null is stored as NULL_KEY. The table length stays
 * a power of two, and it doubles once count passes loadFactor times its length.
 */
public final class HamtSet extends BaseCollection implements ItemSet, Serializable {
    /**
     * A fresh Object, so unwrap's identity test matches only this sentinel and never a caller's
     * value.
     */
    public static final Object NULL_KEY = new Object();

    public final float loadFactor;
    public Object[] table;
    public int count;

    public HamtSet() {
        this(0.75F, 16);
    }

    /**
     * The smallest power of two whose length times loadFactor reaches capacity. With 0.75 and 16,
     * length climbs 1, 2, 4, 8, 16 (12 < 16) and stops at 32 (24 ≥ 16); a capacity of 0 leaves
     * length 1.
     */
    public HamtSet(final float loadFactor, final int capacity) {
        this.loadFactor = loadFactor;
        int length = 1;
        while (length * loadFactor < capacity) {
            length <<= 1;
        }
        this.table = new Object[Math.max(length, 1)];
    }

    public HamtSet(final HamtSet other) {
        // Sized for the other set's count, then filled through add, so every value is hashed again
        // into this set's own table.
        this(other.loadFactor, other.count);
        insertAll(other);
    }

    public static Object wrap(final Object value) {
        return value == null ? NULL_KEY : value;
    }

    public static Object unwrap(final Object value) {
        return value == NULL_KEY ? null : value;
    }

    /**
     * stored is never null, because null values are kept as NULL_KEY; the identity check spares an
     * equals call for the same object.
     */
    private static boolean same(final Object stored, final Object key) {
        return stored == key || stored.equals(key);
    }

    /**
     * Folds the high hash bits into the low ones before masking, because with a power-of-two
     * length the mask keeps only the low bits; a length of 32 keeps h & 31.
     */
    private int indexOf(final Object key, final int length) {
        int h = key.hashCode();
        h ^= (h >>> 20) ^ (h >>> 12);
        h ^= (h >>> 7) ^ (h >>> 4);
        return h & (length - 1);
    }

    /**
     * Adds every element of the collection; returns whether the set changed.
     */
    public boolean insertAll(final Collection values) {
        // |= rather than || so that every element is still added after the first change.
        boolean changed = false;
        for (final Object value : values) {
            changed |= add(value);
        }
        return changed;
    }

    @Override
    public boolean add(final Object value) {
        final Object key = wrap(value);
        if (!put(table, key)) {
            return false;
        }
        // count grows only after a new store. With 32 slots at 0.75, the 25th value (25 > 24)
        // doubles the table to 64.
        if (++count > loadFactor * table.length) {
            grow();
        }
        return true;
    }

    /**
     * Stores key in its slot unless it is there; returns whether it was stored.
     */
    private boolean put(final Object[] target, final Object key) {
        final int index = indexOf(key, target.length);
        final Object slot = target[index];
        if (slot == null) {
            target[index] = key;
            return true;
        }
        // A single value in the slot turns into a two-value chain unless it is the key.
        if (!(slot instanceof TrieNode)) {
            if (same(slot, key)) {
                return false;
            }
            target[index] = new TrieNode(slot, key);
            return true;
        }
        TrieNode node = (TrieNode) slot;
        while (true) {
            // first is always set in a node, so only second and third need null checks before
            // comparing.
            if (same(node.first, key) || (node.second != null && same(node.second, key))
                    || (node.third != null && same(node.third, key))) {
                return false;
            }
            // Fills the first empty field in the order second, third, next, which keeps the chain
            // packed from its start.
            if (node.second == null) {
                node.second = key;
                return true;
            }
            if (node.third == null) {
                node.third = key;
                return true;
            }
            if (node.next == null) {
                node.next = key;
                return true;
            }
            // A node in next means this node is full, so the walk moves on to it.
            if (node.next instanceof TrieNode) {
                node = (TrieNode) node.next;
                continue;
            }
            if (same(node.next, key)) {
                return false;
            }
            // next held one value; that value becomes the first of a new node, with key as its
            // second.
            node.next = new TrieNode(node.next, key);
            return true;
        }
    }

    private void grow() {
        final Object[] old = table;
        final Object[] grown = new Object[old.length << 1];
        // Each value is stored again because its index depends on the table length. put leaves
        // count alone, so the size stays right.
        for (final Object slot : old) {
            if (slot instanceof TrieNode) {
                for (final Object value : chainValues((TrieNode) slot)) {
                    put(grown, value);
                }
            } else if (slot != null) {
                put(grown, slot);
            }
        }
        table = grown;
    }

    /**
     * Flattens a chain in its stored order, skipping empty fields; next ends the walk when it
     * holds a value instead of a node.
     */
    private static List chainValues(TrieNode node) {
        final List values = new ArrayList();
        while (node != null) {
            values.add(node.first);
            if (node.second != null) values.add(node.second);
            if (node.third != null) values.add(node.third);
            if (node.next instanceof TrieNode) {
                node = (TrieNode) node.next;
            } else {
                if (node.next != null) values.add(node.next);
                node = null;
            }
        }
        return values;
    }

    @Override
    public boolean contains(final Object value) {
        final Object key = wrap(value);
        final Object slot = table[indexOf(key, table.length)];
        if (slot == null) {
            return false;
        }
        if (!(slot instanceof TrieNode)) {
            return same(slot, key);
        }
        for (final Object stored : chainValues((TrieNode) slot)) {
            if (same(stored, key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsItem(final Object value) {
        return contains(value);
    }

    @Override
    public boolean remove(final Object value) {
        final Object key = wrap(value);
        final int index = indexOf(key, table.length);
        final Object slot = table[index];
        if (slot == null) {
            return false;
        }
        if (!(slot instanceof TrieNode)) {
            if (!same(slot, key)) {
                return false;
            }
            table[index] = null;
            count--;
            return true;
        }
        // The remaining values all came from this slot, so put returns them to the same index.
        // Removing b from a, b, c, d gives a node a, c with d in third.
        final List values = chainValues((TrieNode) slot);
        for (int i = 0; i < values.size(); i++) {
            if (same(values.get(i), key)) {
                values.remove(i);
                // Rebuilds the slot packed, as a single value or a new chain.
                table[index] = null;
                for (final Object rest : values) {
                    put(table, rest);
                }
                count--;
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        // The table keeps its length; a grown table is not shrunk back.
        java.util.Arrays.fill(table, null);
        count = 0;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Iterator iterator() {
        return new SetIterator(this);
    }

    @Override
    public boolean retainAll(final Collection values) {
        boolean changed = false;
        // Removes through the iterator rather than calling remove(value) in the middle of the
        // traversal.
        for (final Iterator iterator = iterator(); iterator.hasNext(); ) {
            if (!values.contains(iterator.next())) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean containsAllOf(final Object values) {
        // values must be Iterable, or the cast throws ClassCastException; an empty one gives true
        // here and false in containsAnyOf.
        for (final Object value : (Iterable) values) {
            if (!contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean containsAnyOf(final Object values) {
        for (final Object value : (Iterable) values) {
            if (contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void appendString(final StringBuilder builder) {
        appendTo(builder);
    }

    @Override
    public boolean satisfies(final SerializablePredicate predicate) {
        return addFrom(predicate);
    }

    @Override
    public boolean satisfiesBound(final BoundPredicate predicate) {
        return matchAny(predicate);
    }

    @Override
    public void forEachValue(final ValueSink action) {
        for (final Object value : this) {
            action.consume(value);
        }
    }

    @Override
    public void iterate(final ValueSink consumer) {
        forEachValue(consumer);
    }

    @Override
    public void addAllTo(final Object target) {
        ((Collection) target).addAll(this);
    }

    @Override
    public void forEachIndexed(final ArrayIndexSetter setter) {
        // Indices run from 0 in the iterator's order.
        int index = 0;
        for (final Object value : this) {
            setter.set(index++, value);
        }
    }

    @Override
    public void copyInto(final ArrayIndexSetter array) {
        forEachIndexed(array);
    }

    @Override
    public ItemList toList() {
        return Factories.listFactory.fromSet(this);
    }

    @Override
    public Object clone() {
        // Builds a new table through the copy constructor, so the clone shares no slots or nodes
        // with this set.
        return new HamtSet(this);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof java.util.Set)) {
            return false;
        }
        final java.util.Set set = (java.util.Set) other;
        // Any java.util.Set of equal size whose members all appear here counts as equal, whatever
        // its class.
        return set.size() == count && containsAll(set);
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, counting null as 0, so equal sets hash alike across different
        // Set classes.
        int hash = 0;
        for (final Object value : this) {
            hash += value == null ? 0 : value.hashCode();
        }
        return hash;
    }
}
