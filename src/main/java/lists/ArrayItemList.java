/*
 * Copies the given collection once, when the list is built, so later changes to the source do not
 * appear. iterate, iterator and size all read that private copy, in the source's order.
 */
package lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import collection.ItemList;
import collections.AbstractObjectCollection;
import sinks.ValueSink;

/**
 * An ItemList over an ArrayList, built by ButtonPosition.fromSet.
 */
public final class ArrayItemList extends AbstractObjectCollection implements ItemList {
    public final ArrayList values;

    public ArrayItemList(final Collection values) {
        // The copy keeps the source's iteration order. A null collection throws here.
        this.values = new ArrayList(values);
    }

    @Override
    public void iterate(final ValueSink consumer) {
        for (final Object value : values) {
            consumer.consume(value);
        }
    }

    @Override
    public Iterator iterator() {
        // Removing through this iterator changes values itself.
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
