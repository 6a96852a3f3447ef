/*
 * Base for read-only collections. Every mutator it overrides from Collection is final and throws
 * UnsupportedOperationException. stream() and parallelStream() are also final, and both are built
 * on spliterator(), which is the one stream hook a subclass may override.
 */
package app.collect;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import collections.AbstractObjectCollection;

public abstract class ImmutableCollection extends AbstractObjectCollection implements Collection {

    @Override
    public final boolean add(Object item) {
        // The message uses getClass().getSimpleName(), so a subclass named Foo reports "Cannot
        // call add() on Foo". Each mutator below follows the same pattern with its own method
        // name.
        throw new UnsupportedOperationException("Cannot call add() on " + getClass().getSimpleName());
    }

    @Override
    public final boolean addAll(Collection items) {
        throw new UnsupportedOperationException("Cannot call addAll() on " + getClass().getSimpleName());
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Cannot call clear() on " + getClass().getSimpleName());
    }

    @Override
    public final Stream parallelStream() {
        return StreamSupport.stream(spliterator(), true);
    }

    @Override
    public final boolean remove(Object item) {
        throw new UnsupportedOperationException("Cannot call remove() on " + getClass().getSimpleName());
    }

    @Override
    public final boolean removeAll(Collection items) {
        throw new UnsupportedOperationException("Cannot call removeAll() on " + getClass().getSimpleName());
    }

    @Override
    public final boolean retainAll(Collection items) {
        throw new UnsupportedOperationException("Cannot call retainAll() on " + getClass().getSimpleName());
    }

    @Override
    public Spliterator spliterator() {
        // Characteristics 0 adds no flags beyond the SIZED and SUBSIZED that the library derives
        // from size(). Elements are drawn from this collection's iterator.
        return Spliterators.spliterator(this, 0);
    }

    @Override
    public final Stream stream() {
        return StreamSupport.stream(spliterator(), false);
    }
}
