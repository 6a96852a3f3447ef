package api;

import java.util.Collection;

import app.flags.Listing;
import collections.ArrayIndexSetter;
import predicate.BoundPredicate;
import predicate.ComparePredicate;
import sinks.ValueSink;
import util.predicate.SerializablePredicate;

/**
 * A mutable collection with the Listing operations. ForwardingCollection names them after the
 * wrapped set's helpers (forEachValue, appendString …); the defaults here carry the Listing names
 * over to them, so an implementer writes each operation once.
 */
public interface Indexed extends Collection, Listing {

    boolean containsAllOf(Object values);

    boolean containsAnyOf(Object values);

    void appendString(StringBuilder builder);

    boolean satisfies(SerializablePredicate predicate);

    boolean satisfiesBound(BoundPredicate predicate);

    void forEachValue(ValueSink action);

    void addAllTo(Object target);

    void forEachIndexed(ArrayIndexSetter setter);

    boolean removeIfWith(ComparePredicate predicate, Object argument);

    @Override
    default boolean containsItem(Object value) {
        return contains(value);
    }

    @Override
    default void appendTo(StringBuilder to) {
        appendString(to);
    }

    @Override
    default boolean addFrom(SerializablePredicate predicate) {
        return satisfies(predicate);
    }

    @Override
    default void iterate(ValueSink consumer) {
        forEachValue(consumer);
    }

    @Override
    default boolean offer(Object values) {
        return containsAnyOf(values);
    }

    @Override
    default void put2(Object target) {
        addAllTo(target);
    }

    @Override
    default boolean matchAny(BoundPredicate predicate) {
        return satisfiesBound(predicate);
    }

    @Override
    default void copyInto(ArrayIndexSetter array) {
        forEachIndexed(array);
    }

    /**
     * The elements as "[a, b]".
     */
    default String makeString() {
        return toText();
    }
}
