package app.persistent;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

import app.immutable.ReadOnlyCollection;

/**
 * The builder of a PersistentVector: a mutable list that starts as the vector's elements and
 * copies them on its first change, so the vector itself never changes. This builder keeps all
 * elements in one flat array (tail); root stays null and rootShift 0.
 */
public final class ListImpl extends AbstractList {
    public final PersistentVector vector;
    public Object[] root;
    public Object[] tail;
    public int size;
    public int rootShift;
    private boolean owned;

    public ListImpl(PersistentVector vector, Object[] root, Object[] tail, int rootShift) {
        this.vector = vector;
        this.root = null;
        this.rootShift = 0;
        if (root == null) {
            this.tail = tail;
            this.size = tail.length;
        } else {
            // A trie given in: its leaves and the tail become one flat array.
            this.tail = vector.toArray();
            this.size = this.tail.length;
            this.owned = true;
        }
    }

    public int getSize() {
        return size;
    }

    @Override
    public int size() {
        return size;
    }

    public int getModCount() {
        return modCount;
    }

    private void ensureCapacity(int capacity) {
        if (!owned || tail.length < capacity) {
            tail = Arrays.copyOf(tail, Math.max(capacity, owned ? tail.length * 2 : size + 8));
            owned = true;
        }
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return tail[index];
    }

    @Override
    public Object set(int index, Object element) {
        Object old = get(index);
        ensureCapacity(size);
        tail[index] = element;
        modCount++;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        ensureCapacity(size + 1);
        System.arraycopy(tail, index, tail, index + 1, size - index);
        tail[index] = element;
        size++;
        modCount++;
    }

    public Object removeAt(int index) {
        Object old = get(index);
        ensureCapacity(size);
        System.arraycopy(tail, index + 1, tail, index, size - index - 1);
        tail[--size] = null;
        modCount++;
        return old;
    }

    @Override
    public Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public boolean addAll(Collection elements) {
        if (elements.isEmpty()) {
            return false;
        }
        ensureCapacity(size + elements.size());
        for (Object element : elements) {
            tail[size++] = element;
        }
        modCount++;
        return true;
    }

    @Override
    public ListIterator listIterator(int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return new BuilderIterator(this, index);
    }

    /** The vector of the elements now; the starting vector itself when nothing changed. */
    public ReadOnlyCollection build() {
        if (!owned) {
            return vector;
        }
        return new PersistentVector(Arrays.copyOf(tail, size));
    }
}
