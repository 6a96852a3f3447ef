/*
 * Implements a mutable list that is permanently empty. size is 0 and contains answers false, while
 * get and set throw IndexOutOfBoundsException for any index. The per-element operations each,
 * forEachWith, forEachWithIndex, replaceAll and sort have empty bodies, because there is nothing
 * to visit. All three iterator methods hand out EmptyIterator's shared instance, and toImmutable
 * maps to the immutable factory's empty list.
 */
package app.collections;

import app.format.TextJoiner;
import app.ui.GeneralHelpers;

import org.eclipse.collections.api.factory.list.ImmutableListFactory;
import org.eclipse.collections.api.block.procedure.Procedure;
import org.eclipse.collections.api.block.procedure.Procedure2;
import org.eclipse.collections.api.block.procedure.primitive.ObjectIntProcedure;
import org.eclipse.collections.api.factory.Lists;
import org.eclipse.collections.api.list.ImmutableList;
import org.eclipse.collections.impl.EmptyIterator;
import org.eclipse.collections.impl.list.fixed.AbstractMemoryEfficientMutableList;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

public final class EmptyList extends AbstractMemoryEfficientMutableList implements Serializable {

    /**
     * Both iterator methods return the same shared object, EmptyIterator.getInstance().
     */
    @Override
    public final ListIterator listIterator() {
        return EmptyIterator.getInstance();
    }

    @Override
    public final ListIterator listIterator(int index) {
        // A list iterator may start anywhere from 0 to size, and size is 0, so 0 is the only start
        // accepted; for example, listIterator(1) throws an exception naming index 1.
        if (index != 0) {
            throw new IndexOutOfBoundsException(GeneralHelpers.concat("Index: ", index));
        }
        return EmptyIterator.getInstance();
    }

    @Override
    public final void each(Procedure unused) {
    }

    @Override
    public final void forEachWith(Procedure2 procedure, Object unused) {
    }

    @Override
    public final ImmutableList toImmutable() {
        return ((ImmutableListFactory) Lists.immutable).empty();
    }

    @Override
    public final Object clone() {
        // Returns this same instance rather than a copy, so clone() == original holds.
        return this;
    }

    @Override
    public final boolean contains(Object unused) {
        return false;
    }

    @Override
    public final Object get(int index) {
        // No index is valid when size is 0, including 0 itself, so get(0) fails with a message
        // ending in ", Size: 0".
        throw new IndexOutOfBoundsException(TextJoiner.join("Index: ", index, ", Size: 0"));
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.getInstance();
    }

    @Override
    public final void forEachWithIndex(ObjectIntProcedure unused) {
    }

    @Override
    public final void replaceAll(UnaryOperator unused) {
    }

    @Override
    public final Object set(int index, Object unused) {
        // Fails for every index, like get, so set never stores a value.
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
