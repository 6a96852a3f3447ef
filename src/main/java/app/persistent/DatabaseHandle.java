package app.persistent;

import java.util.ListIterator;

/**
 * The cursor of a read-only list iterator: index is the position of the next element, size the
 * number of elements. Changes through the iterator are refused unless a subclass allows them.
 */
public abstract class DatabaseHandle implements ListIterator {
    public int index;
    public int size;

    public DatabaseHandle(int index, int size) {
        this.index = index;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
