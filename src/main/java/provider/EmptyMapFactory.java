package provider;

import app.collection.MapTable;

/** Hands out the shared map without entries. */
public interface EmptyMapFactory {

	MapTable getEmptyMap();

}
