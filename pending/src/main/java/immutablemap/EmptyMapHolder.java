/*
 * Hands out the single shared EmptyImmutableMap.EMPTY through the EmptyMapFactory interface.
 */
package immutablemap;

import app.collection.MapTable;
import provider.EmptyMapFactory;

public final class EmptyMapHolder implements EmptyMapFactory {
	public MapTable getEmptyMap() {
		return EmptyImmutableMap.EMPTY;
	}

	public EmptyMapHolder() {
	}

	static {
		new EmptyMapHolder();
	}
}
