/*
 * Base for collections that cannot add elements but remove them through their iterator. Bulk adds
 * go through addItems, which uses index access for random-access lists and reports a change by
 * comparing the size before and after. Bulk removal turns the argument into an ItemSet for
 * membership tests and removes matches with iterator.remove. add always throws here, so the adding
 * paths succeed only in subclasses that override it.
 */
package util.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;

import factories.SetFactories;

import predicate.ComparePredicate;

import app.market.ArrayUtils;

import iterables.IterableUtils;

import collect.trie.SetAdapter;

import collect.trie.SetFactory;

import collection.ItemSet;

import collections.AbstractObjectCollection;

import api.Indexed;

public abstract class BaseCollection extends AbstractObjectCollection implements Indexed {

    @Override
    public boolean add(Object val)
    {
        throw new UnsupportedOperationException("Cannot call add() on " + getClass().getSimpleName());
    }

    @Override
    public boolean addAll(Collection collection) {
        return addItems(collection);
    }

    @Override
    public boolean removeIfWith(ComparePredicate predicate, Object object) {
        return IterableUtils.removeWithIterator(this, predicate, object);
    }

    /**
     * A list that is also RandomAccess is walked by index, which avoids creating an iterator; any
     * other iterable goes to the shared helper.
     */
    public boolean addItems(Iterable items) {
        boolean changed;
        int size = size();
        if (items instanceof List && items instanceof RandomAccess) {
            final List list = (List) items;
            int totalSize = list.size();

            for (int i = 0; i < totalSize; i++)
                this.add(list.get(i));
        } else
            ArrayUtils.addAllTo(items, this);

        // The change comes from the size, so adding only elements a set already holds returns
        // false.
        changed = size != size();

        return changed;
    }

    public boolean removeItems(Iterable items) {
        ItemSet set;
        // Membership tests need an ItemSet. One is used as it is, a plain Set is wrapped in a
        // SetAdapter, and any other iterable is copied into a new set from the factory.
        if (items instanceof ItemSet)
            set = (ItemSet) items;
        else if (items instanceof Set) {
            if (items instanceof ItemSet) {
                set = (ItemSet) items;
            } else {
                set = new SetAdapter((Set) items);
            }
        } else
            set = ((SetFactory) SetFactories.setFactory).fromIterable(items);

        boolean changed = false;
        // Each element is looked up once, and removal needs an iterator that supports remove.
        for (Iterator iterator = iterator(); iterator.hasNext(); ) {
            if (set.contains(iterator.next())) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean remove(Object o) {
        // Only the first equal element is removed, and Objects.equals lets a null argument match
        // null elements.
        for (Iterator iterator = iterator(); iterator.hasNext(); ) {
            if (Objects.equals(o, iterator.next())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection collection) {
        return removeItems(collection);
    }
}
