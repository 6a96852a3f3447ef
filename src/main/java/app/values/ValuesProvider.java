package app.values;

import java.util.Collection;

/** A map-like object that hands out the collection of its values. */
public interface ValuesProvider {
	
	Collection values();
	
}
