package app.adapter;

import app.flags.Listing;

import java.util.Collections;
import java.util.Iterator;

/**
 * A read-only view of a Listing: iterating it walks the wrapped listing. MapLike.toCollection
 * hands out one over a map's values; one over no listing (null) yields nothing.
 */
public final class ListingAdapter implements Iterable {
	
	public final Listing source;
	
	public ListingAdapter(Listing source) {
		this.source = source;
	}
	
	@Override
	public Iterator iterator() {
		return source == null ? Collections.emptyIterator() : source.iterator();
	}
	
}
