/*
 * Wraps a java.util.Set as an ItemSet. Membership tests, equality and hashing go straight to the
 * wrapped set. toList and clone build new collections from it through the shared factories.
 */
package collect.trie;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

import collection.ItemList;
import collection.ItemSet;
import factory.Factories;
import lists.ButtonPosition;
import util.collection.ForwardingCollection;

public final class SetAdapter extends ForwardingCollection
    implements Serializable, ItemSet {
    public final Set set;

    public SetAdapter(final Set set) {
        // Rejecting null here lets every other method delegate without checking.
        if (set == null)
            throw new NullPointerException("SetAdapter may not wrap null");
        this.set = set;
    }

    @Override
    public final ItemList toList() {
        return ((ButtonPosition) Factories.listFactory).fromSet(set);
    }

    @Override
    public final Object clone() {
        // Returns a new HamtSet copy built by SetFactory.fromIterable, not another adapter.
        return ((SetFactory) Factories.setFactory).fromIterable(set);
    }

    @Override
    public final boolean contains(final Object obj) {
        return set.contains(obj);
    }

    @Override
    public final boolean containsAll(final Collection c) {
        return set.containsAll(c);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Equality is the wrapped set's, so an adapter equals the set it wraps.
        return set.equals(obj);
    }

    @Override
    public final int hashCode() {
        return set.hashCode();
    }
}
