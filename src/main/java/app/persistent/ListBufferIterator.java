/*
 * Iterates one of two sources chosen by constructor: kind 0 walks an Object[] buffer between 0 and
 * the given size, and kind 1 yields one stored value as a list of size 1. Both branches check
 * hasNext or hasPrevious from the parent first and throw NoSuchElementException at either end.
 */
package app.persistent;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

/** List iterator over an array buffer (kind 0) or over a single element (kind 1). */
public final class ListBufferIterator extends DatabaseHandle {
    /**
     * Holds either the Object[] buffer or the single element, read according to kind.
     */
    public final Object value;
    public final int kind;

    public ListBufferIterator(Object[] buffer, int index, int size) {
        super(index, size);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.value = buffer;
    }

    public ListBufferIterator(Object root, int index) {
        // Size 1 with index 0 or 1: next returns the value once, and previous returns it again
        // after that.
        super(index, 1);
        this.kind = 1;
        this.value = root;
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                Object value = this.value;
                Object[] buffer = (Object[]) value;
                if (!hasNext())
                    throw new NoSuchElementException();

                return buffer[this.index++];
            }

            default: {
                Object value = this.value;
                if (!hasNext())
                    throw new NoSuchElementException();

                this.index++;

                return value;
            }
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            case 0: {
                Object value = this.value;
                Object[] buffer = (Object[]) value;
                if (!hasPrevious())
                    throw new NoSuchElementException();

                // Index is decremented first because the cursor sits just after the element
                // previous returns.
                --this.index;
                return buffer[this.index];
            }

            default: {
                Object value = this.value;
                if (!hasPrevious())
                    throw new NoSuchElementException();

                this.index--;

                return value;
            }
        }
    }
}
