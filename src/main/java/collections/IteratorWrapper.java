/*
 * Read-only view of another iterator: hasNext and next pass straight through to the wrapped
 * iterator. remove always throws UnsupportedOperationException, so callers cannot change the
 * underlying collection through this wrapper.
 */
package collections;

import java.util.Iterator;

public final class IteratorWrapper implements Iterator {
    public final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Cannot call remove() on "+IteratorWrapper.class.getSimpleName());
    }

}
