/*
 * Walks a ListImpl stored as a trie root plus a tail array, and routes add, remove and set through
 * the list itself. After each write it records the list's new size and modification count, then
 * repositions or rebuilds the trie cursor with resetIterator so later next and previous calls see
 * the new layout. Indices below the tail offset come from the trie cursor and the rest from the
 * tail. Every operation first compares the recorded modification count, so changes made to the
 * list by any other path make the iterator throw.
 */
package app.persistent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/** List iterator over a {@link ListImpl} that writes its changes through to the list. */
public final class BuilderIterator extends DatabaseHandle {
    /** Reference to the list that this iterator is closely working with. */
    public final ListImpl builder;

    /** Modification count that the root array list is expected to have. */
    public int modCount;

    /** Index of the last element returned, or -1 if no such. */
    public int lastReturned;

    /** Trie iterator. */
    public ActivityEventCollector treeIterator;

    public BuilderIterator(ListImpl builder, int index) {
        super(index, builder.getSize());
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
        this.modCount = builder.getModCount();
        this.lastReturned = -1;
        resetIterator();
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        int index = this.index;
        ListImpl builder = this.builder;
        // The new element lands before the cursor, so index moves past it and the next call to
        // next returns what followed.
        builder.add(index, element);
        this.index++;
        this.size = builder.getSize();
        this.modCount = builder.getModCount();
        // Clearing lastReturned makes a following remove or set throw IllegalStateException until
        // next or previous is called again.
        this.lastReturned = -1;

        resetIterator();
    }

    public final void checkForComodification() {
        if (modCount != builder.getModCount())
            throw new ConcurrentModificationException();
    }

    public final void resetIterator() {
        Object[] root = builder.root;
        if (root == null) {
            this.treeIterator = null;
            return;
        }

        // size - 1 rounded down to a multiple of 32
        int tailOffset = (builder.size - 1) & ~0x1F;
        // Example: size 70 gives tailOffset 64, so the trie holds indices 0 to 63, the tail holds
        // 64 to 69, and an index of 66 is clamped to 64 for the trie cursor.
        int index = this.index;
        if (index > tailOffset)
            index = tailOffset;

        // Converts the bit shift into the cursor's path depth, e.g. rootShift 5 gives 2 and 10
        // gives 3.
        int shift = (builder.rootShift / 5) + 1;

        ActivityEventCollector treeIterator = this.treeIterator;
        if (treeIterator == null) {
            this.treeIterator = new ActivityEventCollector(root, index, tailOffset, shift);
        } else {
            treeIterator.index = index;
            treeIterator.size = tailOffset;
            treeIterator.height = shift;
            if (treeIterator.path.length < shift)
                treeIterator.path = new Object[shift];
            treeIterator.path[0] = root;
            // When index equals tailOffset the cursor is marked at end and its path is filled for
            // index - 1.
            boolean isRoot = index == tailOffset;
            treeIterator.atEnd = isRoot;
            treeIterator.fillPath(index - (isRoot ? 1 : 0), 1);
        }
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (!hasNext())
            throw new NoSuchElementException();

        int index = this.index;
        lastReturned = index;

        ActivityEventCollector treeIterator = this.treeIterator;
        ListImpl builder = this.builder;
        // With no root, every element lives in the tail, so index reads it directly.
        if (treeIterator == null) {
            Object[] tail = builder.tail;
            this.index = index + 1;
            return tail[index];
        }

        if (treeIterator.hasNext()) {
            this.index++;
            return treeIterator.next();
        }
        Object[] tail = builder.tail;
        // Trie exhausted: tail slots are offset by the trie's element count, e.g. index 66 with
        // tailOffset 64 reads tail[2].
        int tailIndex = this.index++ - treeIterator.size;
        return tail[tailIndex];
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (!hasPrevious())
            throw new NoSuchElementException();

        int index = this.index;
        // previous returns the element before the cursor, so that position is what remove or set
        // will act on.
        lastReturned = index - 1;

        ActivityEventCollector treeIterator = this.treeIterator;
        ListImpl builder = this.builder;
        if (treeIterator == null) {
            Object[] tail = builder.tail;
            this.index = index - 1;
            return tail[index - 1];
        }

        int tailSize = treeIterator.size;
        // Positions above the trie count step back through the tail; at or below it the trie
        // cursor moves back.
        if (index > tailSize) {
            Object[] tail = builder.tail;
            this.index = index - 1;
            return tail[index - 1 - tailSize];
        }
        this.index = index - 1;
        return treeIterator.previous();
    }

    @Override
    public final void remove() {
        checkForComodification();

        final int lastReturned = this.lastReturned;
        if (lastReturned == -1)
            throw new IllegalStateException();

        ListImpl builder = this.builder;
        builder.removeAt(lastReturned);
        int index = this.lastReturned;
        // The cursor moves back only when the removed element was before it, as after next; after
        // previous, index already equals lastReturned.
        if (index < this.index)
            this.index = index;
        this.size = builder.getSize();
        this.modCount = builder.getModCount();
        this.lastReturned = -1;

        resetIterator();
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        int lastReturned = this.lastReturned;
        if (lastReturned == -1)
            throw new IllegalStateException();
        ListImpl builder = this.builder;
        builder.set(lastReturned, element);
        // Only modCount is refreshed because set keeps the size; lastReturned stays valid, so
        // another set or remove is allowed.
        this.modCount = builder.getModCount();

        resetIterator();
    }
}
