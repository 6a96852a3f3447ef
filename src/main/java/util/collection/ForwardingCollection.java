/*
 * Passes collection operations on to the Set in SetAdapter's set field. Most methods cast this to
 * SetAdapter, so an instance that is not one fails with ClassCastException on those calls.
 * Queries, iteration and single-element changes go straight to the set or to the ArrayUtils
 * helpers. Bulk removal and retention run through removeIfWith with membership predicates and
 * report a change by comparing sizes. removeIfWith chooses a strategy from the backing object's
 * type, up to compacting a plain ArrayList's backing array through reflection.
 */
package util.collection;

import predicate.BasicPredicate;
import predicate.BasicPredicates;
import predicate.BoundPredicate;
import predicate.ComparePredicate;
import predicate.ComparisonConstants;

import app.credential.ObjectUtils;

import app.market.ArrayUtils;
import kotlin.collections.CollectionsKt;

import collect.trie.SetAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import collections.ArrayIndexSetter;

import iterables.IterableUtils;

import reflection.ArrayListAccess;

import util.predicate.SerializablePredicate;

import sinks.ValueSink;

import api.Indexed;

public abstract class ForwardingCollection implements Indexed {
    @Override
    public final Object[] toArray() {
        return ((SetAdapter) this).set.toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return ((SetAdapter) this).set.toArray(array);
    }

    @Override
    public final boolean containsAllOf(Object val) {
        ComparePredicate inPredicate = ComparisonConstants.IN_PREDICATE;
        return ArrayUtils.containsAllOf(((SetAdapter) this).set, val);
    }

    @Override
    public final int count() {
        BasicPredicate predicate = BasicPredicates.ALWAYS_TRUE;
        return CollectionsKt.count(((SetAdapter) this).set);
    }

    /**
     * Receives this object rather than the inner set, so the output follows this object's
     * iteration.
     */
    @Override
    public final void appendString(StringBuilder builder) {
        IterableUtils.appendString(this, builder);
    }

    @Override
    public final boolean satisfies(SerializablePredicate predicate) {
        return ArrayUtils.satisfies(((SetAdapter) this).set, predicate);
    }

    @Override
    public final void forEachValue(ValueSink action) {
        ArrayUtils.forEachValue(((SetAdapter) this).set, action);
    }

    @Override
    public final boolean containsAnyOf(Object val) {
        ComparePredicate inPredicate = ComparisonConstants.IN_PREDICATE;
        return ArrayUtils.containsAnyOf(((SetAdapter) this).set, val);
    }

    @Override
    public final void addAllTo(Object val) {
        ArrayUtils.addAllTo(((SetAdapter) this).set, val);
    }

    @Override
    public final boolean satisfiesBound(BoundPredicate predicate) {
        return ArrayUtils.satisfiesBound(((SetAdapter) this).set, predicate);
    }

    @Override
    public final boolean add(Object e) {
        return ((SetAdapter) this).set.add(e);
    }

    @Override
    public final boolean addAll(Collection c) {
        boolean res = false;
        for (final Object e : c) {
            // The non-short-circuit |= adds every element even after one add has returned true;
            // the result is true if any add changed the set.
            res |= add(e);
        }
        return res;
    }

    /**
     * Strategies are tried in order: an Indexed set handles it, a plain ArrayList is compacted in
     * place, other lists go by index or by iterator, and anything else uses an iterator.
     */
    @Override
    public final boolean removeIfWith(ComparePredicate predicate, Object object) {
        Set set = ((SetAdapter) this).set;
        if (set instanceof Indexed) {
            return ((Indexed) set).removeIfWith(predicate, object);
        }
        if (set instanceof ArrayList) {
            ArrayList list = (ArrayList) set;
            final Field field = ArrayListAccess.elementDataField;
            // Only the exact ArrayList class is compacted through its fields, so subclasses use
            // the generic list removal.
            if (list.getClass() == ArrayList.class) {
                Field ifield = ArrayListAccess.sizeField;
                // When the size field could not be obtained, this path is skipped and the removal
                // at the end of the block is used.
                if (ifield != null) {
                    int offset = 0;
                    int size = list.size();
                    Object[] backingArray = ArrayListAccess.getElementData(list);
                    boolean changed = false;
                    // Kept elements move down over removed ones. Removing b and c from [a,b,c,d]
                    // copies d to slot 1 and leaves offset at 2.
                    for (int i = 0; i < size; i++) {
                        if (!predicate.evaluate(backingArray[i], object)) {
                            if (offset != i) {
                                backingArray[offset] = backingArray[i];
                            }
                            offset++;
                        }
                    }
                    if (offset < size) {
                        changed = true;
                    }
                    // The freed tail slots are cleared so that they stop referencing removed
                    // elements.
                    for (int i = offset; i < size; i++) {
                        backingArray[i] = null;
                    }
                    try {
                        // Writing the size field directly makes the list end at the kept elements.
                        ifield.setInt(list, offset);
                        return changed;
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Something really bad happened on the way to pounding size into the ArrayList reflectively", e);
                    }
                }
            }

            return ObjectUtils.removeFromList(list, predicate, object);
        }
        if (set instanceof List) {
            List list = (List) set;
            // Random-access lists use index-based removal; other lists use an iterator.
            return list instanceof RandomAccess ? ObjectUtils.removeFromList(list, predicate, object) :
                    IterableUtils.removeWithIterator(list, predicate, object);
        }
        // A null set fails every instanceof test above, so it reaches this check.
        if (set == null) {
            throw new IllegalArgumentException("Cannot perform a remove on null");
        }

        // just default to iterator
        return IterableUtils.removeWithIterator(set, predicate, object);
    }

    @Override
    public final void clear() {
        ((SetAdapter) this).set.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((SetAdapter) this).set.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return ((SetAdapter) this).set.iterator();
    }

    @Override
    public final void forEachIndexed(ArrayIndexSetter setter) {
        ArrayUtils.forEachIndexed(((SetAdapter) this).set, setter);
    }

    @Override
    public final boolean remove(Object o) {
        return ((SetAdapter) this).set.remove(o);
    }

    /**
     * Removes every element found in c. The return value of removeIfWith is ignored, and a change
     * is detected by the size.
     */
    @Override
    public final boolean removeAll(Collection c) {
        int size = size();
        removeIfWith(ComparisonConstants.IN_PREDICATE, c);
        return size != size();
    }

    /**
     * Keeps only the elements found in c, by removing those the NOT_IN predicate matches.
     */
    @Override
    public final boolean retainAll(Collection c) {
        int size = size();
        removeIfWith(ComparisonConstants.NOT_IN_PREDICATE, c);
        return size != size();
    }

    @Override
    public final int size() {
        return ((SetAdapter) this).set.size();
    }

    @Override
    public final String toString() {
        return makeString();
    }


}
