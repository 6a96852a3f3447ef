/*
 * Represents a map with no entries: every lookup answers absent, size is 0, and the key, entry and
 * value views come from shared empty instances. Writes are rejected by the parent class, and
 * consume, release and visit do nothing.
 */
package app.map;

import collections.ArrayIndexSetter;
import app.collections.EmptyListHolder;
import app.shared.SharedCollection;
import app.shared.SharedSet;
import app.views.SetView;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * An immutable map without any entries.
 */
public final class EmptyMap extends AbstractUnmodifiableMap implements Serializable {
    /**
     * Returns this same instance rather than a copy.
     */
    public final Object clone() {
        return this;
    }

    public final boolean containsKey(Object key) {
        return false;
    }

    public final boolean containsValue(Object value) {
        return false;
    }

    public final Set entrySet() {
        return ((SetView) SharedSet.INSTANCE).asSet();
    }

    public final Object get(Object key) {
        return null;
    }

    @Override
    public final void consume(Object value) {
    }

    @Override
    public final void release() {
    }

    public final Set keySet() {
        return ((SetView) SharedSet.INSTANCE).asSet();
    }

    @Override
    public final void visit(ArrayIndexSetter setter) {
    }

    public final int size() {
        return 0;
    }

    public final Collection values() {
        return ((EmptyListHolder) SharedCollection.INSTANCE).asCollection();
    }

    /**
     * Equal to any Map whose size is 0, whatever its class, so an empty HashMap compares equal.
     */
    public final boolean equals(Object other) {
        return other instanceof Map && ((Map) other).size() == 0;
    }

    /**
     * 0 matches the Map contract, where the hash is the sum of entry hashes and there are none.
     */
    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "{}";
    }
}
