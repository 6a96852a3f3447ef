/*
 * Supplies shared read-only list behavior on top of a subclass's indexOf and listIterator(int):
 * membership runs through indexOf, every iterator starts at index 0, and sub lists are wrapped
 * views over this list.
 */
package app.persistent;

import kotlin.jvm.internal.Intrinsics;
import app.immutable.ReadOnlyCollection;
import app.immutable.SubList;
import kotlin.collections.AbstractList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractPersistentList extends AbstractList implements ReadOnlyCollection {
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Iterable iterable = elements;
        // An empty collection is contained in any list, including an empty one.
        if (((Collection) iterable).isEmpty())
            return true;
        // Stops at the first element not found; each check is a linear indexOf.
        for (Object element : iterable) {
            if (!contains(element))
                return false;
        }
        return true;
    }

    final public Iterator iterator() {
        return listIterator(0);
    }

    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public final List subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }
}
