/*
 * Holds a small immutable list directly in one Object[] whose length is the list size; reads,
 * searches and iteration go straight to that array. plusAll copies into a new array while the
 * result fits in 32 slots, and otherwise passes the elements to a ListImpl builder seeded with
 * this vector and its array, returning what build produces.
 */
package app.persistent;

import kotlin.collections.ArraysKt;
import app.codec.CodecHelper;
import app.credential.ObjectUtils;
import app.immutable.ItemList;
import app.immutable.ReadOnlyCollection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class PersistentVector extends AbstractPersistentList implements ItemList {
    public final Object[] elements;

    public static final PersistentVector EMPTY;

    public PersistentVector(final Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int getSize() {
        return elements.length;
    }

    public final ReadOnlyCollection plusAll(Collection collection) {
        Object[] elements = this.elements;
        int length = elements.length;

        // 32 is the cut-off: e.g. 20 elements plus 12 stays a flat array of 32, while 20 plus 13
        // goes through the builder.
        if (collection.size() + length <= 32) {
            int length1 = elements.length;
            // The copy is padded with nulls past the old length, which the loop below fills in the
            // collection's iteration order.
            Object[] result = Arrays.copyOf(elements, collection.size() + length1);
            ObjectUtils.checkNotNullValue(result, "copyOf(this, newSize)");

            int length2 = elements.length;
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                result[length2] = iterator.next();
                length2++;
            }

            return new PersistentVector(result);
        } else {
            ListImpl newBuilder = this.builder();
            newBuilder.addAll(collection);
            return newBuilder.build();
        }
    }

    public final ListImpl builder() {
        return new ListImpl(this, null, elements, 0);
    }

    @Override
    public final Object get(int index) {
        CodecHelper.checkIndex(index, getSize());
        return elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return ArraysKt.indexOf(elements, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return ArraysKt.lastIndexOf(elements, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // index may equal size, placing the cursor after the last element.
        CodecHelper.checkPositionIndex(index, getSize());
        return new ListBufferIterator(elements, index, getSize());
    }

    static  {
        // One shared instance backed by a zero-length array, so its size is 0.
        EMPTY = new PersistentVector(new Object[0]);
    }
}
