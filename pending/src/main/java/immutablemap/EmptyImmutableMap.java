/*
 * A stateless empty map: lookups find no key, size is 0, and the inherited iterate, put2, clear2
 * and copyInto hooks do nothing. One shared instance, EMPTY, is exposed, while the base class
 * makes the public Map mutators throw.
 */
package immutablemap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import collections.ArrayIndexSetter;
import factories.CollectionFactories;
import factories.SetFactories;
import procedure.ValueSink;
import readonly.CollectionFactory;
import readonly.ReadOnlyCollection;
import reflection.ServiceHolder;
import sets.ReadOnlySet;
import collect.trie.SetFactory;
import view.IterableView;

public final class EmptyImmutableMap extends ImmutableMapBase implements Serializable {
	public static final EmptyImmutableMap EMPTY= new EmptyImmutableMap();

	@Override
	public final void iterate(ValueSink consumer) {
	}

	@Override
	public final void put2(Object ignored) {
	}

	@Override
	public final void clear2() {
	}


	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		// No key is ever present, so the caller's default comes back unchanged, even when it is
		// null.
		return defaultValue;
	}


	@Override
	public final boolean containsKey(Object key) {
		return false;
	}

	@Override
	public final boolean containsValue(Object value) {
		return false;
	}

	@Override
	public final  boolean equals(Object other) {
		// Follows the Map equality contract: equal to any Map whose isEmpty() is true, whatever
		// its class.
		if (!(other instanceof Map))
		{
			return false;
		} else {
			return ((Map)other).isEmpty();
		}
	}


	@Override
	public final Object get(Object key) {
		return null;
	}

	@Override
	public final int hashCode() {
		// Zero agrees with the Map contract, where the hash sums entry hashes and an empty map has
		// none.
		return 0;
	}

	@Override
	public final boolean isEmpty() {
		return true;
	}

	@Override
	public final IterableView toCollection() {
		return ServiceHolder.INSTANCE;
	}

	@Override
	public final Set keySet() {
		// The factory result is cast to ReadOnlySet, so a factory yielding another type throws
		// ClassCastException here.
		ReadOnlySet emptySet = (ReadOnlySet) ((SetFactory) SetFactories.setFactory).newSet();

		return emptySet;
	}

	@Override
	public final void copyInto(ArrayIndexSetter target_array) {
	}

	@Override
	public final int size() {
		return 0;
	}

	@Override
	public final String toString() {
		return "{}";
	}

	@Override
	public final Collection values() {
		ReadOnlyCollection emptyValues = (ReadOnlyCollection) ((CollectionFactory) CollectionFactories.collectionFactory).newCollection();

		return emptyValues;
	}
}
