package predicate;

import java.util.Collection;

import util.sink.PairSink;

/**
 * Adds or removes an element to or from a {@link Collection}.
 */
public final class CollectionUpdater implements PairSink {

	/**
	 * Add or remove.
	 */
	public int op;

	/**
	 * Constructor.
	 */
	public CollectionUpdater() {
		this(0);
	}

	/**
	 * Constructor.
	 * @param op - "0" for "add"
	 */
	public CollectionUpdater(final int op) {
		this.op = op;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void accept(final Object value, final Object collection) {
		// Op 0 adds. Every other value removes, so any nonzero op means remove.
		switch (op) {
			case 0:
				((Collection<Object>) collection).add(value);
				break;
			default:
				((Collection<Object>) collection).remove(value);
				break;
		}
	}
}
