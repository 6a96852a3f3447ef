/*
 * Base for read-only maps: clear, put, putAll and remove throw UnsupportedOperationException
 * naming the concrete class. Because these methods are final, subclasses cannot make them
 * writable.
 */
package immutablemap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import factories.SetFactories;
import iterable.IterableBase;
import app.collection.MapTable;
import reflection.ServiceHolder;
import setbuilders.SizedSetFactory;
import sets.ReadOnlySet;

public abstract class ImmutableMapBase extends IterableBase implements MapTable, Map {
	@Override
	public final void clear() {
		throw new UnsupportedOperationException("Cannot call clear() on " + this.getClass().getSimpleName());
	}

	@Override
	public final Set entrySet() {
		// Final and built with capacity 0 and nothing added, so subclasses cannot supply entries
		// through this method.
		ReadOnlySet emptySet = (ReadOnlySet) ((SizedSetFactory) SetFactories.sizedSetFactory).withCapacity(0).build();

		return emptySet;
	}

	@Override
	public final Iterator iterator() {
		// Iteration delegates to ServiceHolder.INSTANCE, the same object EmptyImmutableMap returns
		// from toCollection().
		return ServiceHolder.INSTANCE.iterator();
	}

	@Override
	public final Object put(Object key, Object value) {
		throw new UnsupportedOperationException("Cannot call put() on " + this.getClass().getSimpleName());
	}

	@Override
	public final void putAll(Map map) {
		throw new UnsupportedOperationException("Cannot call putAll() on " + this.getClass().getSimpleName());
	}

	@Override
	public final Object remove(Object key) {
		throw new UnsupportedOperationException("Cannot call remove() on " + this.getClass().getSimpleName());
	}
}
