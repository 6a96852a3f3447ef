/*
 * Iterates a list split into a trie root and a tail array: positions below the tail offset are
 * served by the trie cursor, the rest by indexing the tail directly. The cursor is final and built
 * once in the constructor, and the parent's hasNext and hasPrevious bound both directions.
 */
package app.persistent;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/** List iterator over a trie root followed by a tail array. */
public final class PersistentVectorIterator extends DatabaseHandle {
    /** Reference to the tail array of the source array list. */
    public final Object[] tail;

    /** Trie iterator. */
    public final ActivityEventCollector rootIterator;

    public PersistentVectorIterator(Object[] root, int index, Object[] tail, int size, int shift) {
        super(index, size);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(tail, "tail");

        this.tail = tail;

        // size - 1 rounded down to a multiple of 32
        int tailOffset = (size - 1) & ~0x1F;
        // A start past the trie is clamped to tailOffset, e.g. size 40 and index 35 give
        // tailOffset 32, so the cursor starts at 32 with nothing left.
        int start = index;
        if (index > tailOffset) {
            int index1 = tailOffset;
            start = index1;
        }
        this.rootIterator = new ActivityEventCollector(root, start, tailOffset, shift);
    }

    public final Object next() {
        if (!hasNext())
            throw new NoSuchElementException();

        if (rootIterator.hasNext()) {
            this.index++;
            return rootIterator.next();
        } else {
            Object[] tail = this.tail;
            // Tail slots are offset by the trie's element count, e.g. index 35 with 32 reads
            // tail[3].
            int tailIndex = this.index++ - rootIterator.size;
            return tail[tailIndex];
        }
    }

    public final Object previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();

        int index = this.index;
        int tailSize = rootIterator.size;
        // Stepping back stays in the tail while index exceeds the trie count; from the offset
        // downward the cursor takes over.
        if (index > tailSize) {
            Object[] tail = this.tail;
            this.index = index - 1;
            Object decrement = tail[index - 1 - tailSize];
            return decrement;
        } else {
            this.index = index - 1;
            return rootIterator.previous();
        }
    }
}
