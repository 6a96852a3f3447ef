/*
 * Map-style lookup contract on top of Listing, whose default spliterator wraps iterator() with
 * size() as the exact size and no characteristic flags.
 */
package app.collection;

import app.adapter.ListingAdapter;
import app.flags.Listing;

import java.util.Spliterator;
import java.util.Spliterators;

public interface MapLike extends Listing {
	
	@Override
	default Spliterator spliterator() {
		return Spliterators.spliterator(iterator(), this.size(), 0);
	}
	
	boolean containsKey(Object key);
	boolean containsValue(Object value);
	ListingAdapter toCollection();
	Object get(Object key);
	void clear2();
	
}
