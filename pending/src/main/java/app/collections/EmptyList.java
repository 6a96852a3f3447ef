package app.collections;

import app.format.TextJoiner;
import app.ui.GeneralHelpers;

import ic.aux;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

/**
 * A list that always has size 0. Changing methods like sort and replaceAll do nothing, and clone
 * returns this same instance.
 */
public final class EmptyList extends hc.if_ implements Serializable {

    /**
     * Both iterator methods return the same shared object, tb.for_.a.
     */
    @Override
    public final ListIterator listIterator() {
        return tb.for_.a;
    }

    @Override
    public final ListIterator listIterator(int index) {
        // Index 0 is the only valid start for a list of size 0. Any other index throws.
        if (index != 0) {
            throw new IndexOutOfBoundsException(GeneralHelpers.concat("Index: ", index));
        }
        return tb.for_.a;
    }

    @Override
    public final void N(gb.if_ unused) {
    }

    @Override
    public final void Q(Object unused) {
    }

    @Override
    public final pb.if_ c() {
        return ((aux) jb.do_.a).a();
    }

    @Override
    public final Object clone() {
        return this;
    }

    @Override
    public final boolean contains(Object unused) {
        return false;
    }

    @Override
    public final Object get(int index) {
        // Every index is out of range because the size is always 0.
        throw new IndexOutOfBoundsException(TextJoiner.join("Index: ", index, ", Size: 0"));
    }

    @Override
    public final Iterator iterator() {
        return tb.for_.a;
    }

    @Override
    public final void m(tb.do_ unused) {
    }

    @Override
    public final void replaceAll(UnaryOperator unused) {
    }

    @Override
    public final Object set(int index, Object unused) {
        // Fails for every index, like get, so no element can ever be stored.
        throw new IndexOutOfBoundsException(TextJoiner.join("Index: ", index, ", Size: 0"));
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void sort(Comparator unused) {
    }
}
