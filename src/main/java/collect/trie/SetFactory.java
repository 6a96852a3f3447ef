/*
 * Builds HamtSet instances with load factor 0.75. fromIterable picks how to copy and presize from
 * the input's type.
 */
package collect.trie;

import java.util.Collection;

import app.flags.Listing;
import app.market.ArrayUtils;
import app.marker3.Opaque;
import collection.ItemSet;

/**
 * Creates sets, empty, with a given capacity or from an iterable.
 */
public final class SetFactory implements Opaque {
    static {
        // The instance built here is discarded.
        new SetFactory();
    }

    public ItemSet newEmptySet() {
        return new HamtSet();
    }

    public ItemSet fromIterable(final Iterable i) {
        HamtSet set;
        if (i instanceof HamtSet) {
            set = new HamtSet((HamtSet) i);
        } else if (i instanceof Collection) {
            Collection collection = (Collection) i;
            // Capacity is at least 8: a 3-element collection gets 8, a 100-element one gets 100.
            set = new HamtSet(0.75F, Math.max(collection.size(), 8));
            set.insertAll(collection);
        } else {
            if (i instanceof Listing) {
                // A Listing reports its size for presizing; any other iterable starts at the
                // default size.
                set = new HamtSet(0.75F, ((Listing) i).size());
            } else {
                set = new HamtSet();
            }
            ArrayUtils.addAll(i, set);
        }
        return set;
    }

    public ItemSet withCapacity(final int size) {
        return new HamtSet(0.75F, size);
    }
}
