/*
 * Contract for a listing of values. Its default methods route iteration through the abstract
 * iterate and text rendering through the abstract appendTo.
 */
package app.flags;

import util.predicate.SerializablePredicate;

import sinks.ValueSink;
import predicate.BoundPredicate;
import collections.ArrayIndexSetter;

import java.util.function.Consumer;

public interface Listing extends Iterable  {

    boolean containsItem(Object value);

    int count();

    void appendTo(StringBuilder to);

    boolean addFrom(SerializablePredicate serializablePredicate);

    void iterate(ValueSink consumer);

    boolean offer(Object value);

    void put2(Object grantType);

    boolean matchAny(BoundPredicate predicate);

    default void forEachTo(ValueSink visit) {
        this.iterate(visit);
    }

    boolean contains(Object key);

    @Override
    default void forEach(Consumer action) {
        // Adapts the Consumer to a ValueSink by method reference, so forEach, forEachTo and
        // iterate all visit the same elements.
        this.forEachTo(action::accept);
    }

    boolean isEmpty();

    default String toText() {
        // Each call renders into a fresh builder, so repeated calls never accumulate text.
        StringBuilder builder = new StringBuilder();

        this.appendTo(builder);

        return builder.toString();
    }

    void copyInto(ArrayIndexSetter array);

    int size();

    Object[]
    toArray();
}
