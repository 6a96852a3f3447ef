/*
 * Base collection built on size, iterate, iterator and toText, which it does not implement. Array
 * copies go through copyInto with an ArrayIndexSetter. Membership and insertion tests run a bound
 * predicate through MarkerFactory.scan over iterator(). Counting, text output and bulk delivery
 * push elements through iterate with a sink. contains defers to containsItem, which defers to
 * matchAny, so overriding one of them changes the others.
 */
package collections;

import predicate.BasicPredicate;
import predicate.BasicPredicates;
import predicate.BoundPredicate;
import predicate.BoundSink;
import predicate.ComparePredicate;
import predicate.ComparisonConstants;

import text.CountingFilter;
import text.Joiner;

import util.predicate.SerializablePredicate;

import sinks.ValueSink;

import helpers.MarkerFactory;

import app.flags.Listing;
import app.market.MarketUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;

import app.market.ArrayUtils;

public abstract class AbstractObjectCollection implements Listing {

    @Override
    public Object[] toArray() {
        Object[] objArr = new Object[size()];
        copyInto(new ArrayIndexSetter(objArr, 0));
        return objArr;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. A too-small array is replaced by a new one of
     * the same component type and exact length, so a length-2 String[] for 5 elements becomes a
     * new String[5]. A longer array gets null in the slot right after the last element, so size 3
     * in a length-5 array nulls index 3.
     */
    public Object[] toArray(Object[] objArr) {
        int size = size();
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        final Object[] target = objArr;
        copyInto(new ArrayIndexSetter(target, 1));
        if (target.length > size) {
            target[size] = null;
        }
        return target;
    }

    @Override
    public boolean containsItem(Object obj) {
        ComparePredicate equalPredicate = ComparisonConstants.EQUAL;
        BasicPredicate basicPredicate = BasicPredicates.ALWAYS_TRUE;
        return matchAny(new BoundPredicate(equalPredicate, obj));
    }

    @Override
    public int count() {
        BasicPredicate basicPredicate = BasicPredicates.ALWAYS_TRUE;
        CountingFilter countingFilter = new CountingFilter();
        iterate(countingFilter);
        // The result is whatever CountingFilter accumulated while iterate fed it elements.
        return countingFilter.count;
    }

    @Override
    public void appendTo(StringBuilder sb) {
        Joiner joiner = new Joiner(sb);
        try {
            ((Appendable) sb).append("[");
            // Appending through the Appendable interface makes the checked IOException part of the
            // calls, and the catch rethrows it unchecked.
            iterate(joiner);
            ((Appendable) sb).append("]");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean addFrom(SerializablePredicate serializablePredicate) {
        // Uses the flag combination false, false, true, unlike matchAny's true, true, false over
        // the same iterator.
        return MarkerFactory.scan(iterator(), serializablePredicate, false, false, true);
    }

    @Override
    public boolean offer(Object obj) {
        ComparePredicate inPredicate = ComparisonConstants.IN_PREDICATE;
        BasicPredicate basicPredicate = BasicPredicates.ALWAYS_TRUE;
        // offer binds IN_PREDICATE to obj and routes through addFrom, so a subclass overriding
        // addFrom changes offer too.
        return addFrom(new BoundPredicate(inPredicate, obj));
    }

    @Override
    public void put2(Object obj) {
        iterate(new BoundSink(obj));
    }

    @Override
    public boolean matchAny(BoundPredicate boundPredicate) {
        return MarkerFactory.scan(iterator(), boundPredicate, true, true, false);
    }

    @Override
    public final void forEachTo(ValueSink valueSink) {
        iterate(valueSink);
    }

    @Override
    public boolean contains(Object obj) {
        ComparePredicate inPredicate = ComparisonConstants.IN_PREDICATE;
        // Ends up as an EQUAL-bound predicate tested by matchAny, through containsItem.
        return containsItem(obj);
    }

    public boolean containsAll(Collection collection) {
        ComparePredicate inPredicate = ComparisonConstants.IN_PREDICATE;
        // The whole check is handed to MarketUtils.containsAll with the argument collection first
        // and this collection second.
        return MarketUtils.containsAll(collection, this);
    }

    @Override
    public boolean isEmpty() {
        // Depends only on size(), not on iterating.
        return size() == 0;
    }

    @Override
    public void copyInto(ArrayIndexSetter arrayIndexSetter) {
        ArrayUtils.copyTo(this, arrayIndexSetter);
    }

    @Override
    public String toString() {
        return toText();
    }
}
