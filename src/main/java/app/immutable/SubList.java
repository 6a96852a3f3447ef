/*
 * A read-only window on part of another list: the constructor checks the bounds once and keeps the
 * source list itself, not a copy, and get shifts each index by fromIndex.
 */
package app.immutable;

import java.util.List;

import kotlin.collections.AbstractList;

/**
 * A view of the elements fromIndex (inclusive) to toIndex (exclusive) of a list that never changes.
 */
public final class SubList extends AbstractList implements ItemList {
    public final List source;
    public final int fromIndex;
    public final int size;

    public SubList(List source, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > source.size()) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + source.size());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        this.source = source;
        this.fromIndex = fromIndex;
        // Size is toIndex minus fromIndex, so fromIndex 1 and toIndex 4 over a five-element source
        // give 3, and get(0) reads source index 1; equal indices give an empty view whose get
        // always throws.
        this.size = toIndex - fromIndex;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return source.get(fromIndex + index);
    }
}
