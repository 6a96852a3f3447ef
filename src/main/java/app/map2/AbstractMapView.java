/*
 * Map base class that uses its values as its listing: iterator() and toCollection() both cast this
 * to ValuesProvider and call values(), so a subclass that does not implement ValuesProvider fails
 * with ClassCastException.
 */
package app.map2;

import app.adapter.ListingAdapter;
import app.base.BaseMap;
import app.defaults.Defaults;
import app.flags.Listing;
import app.values.ValuesProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractMapView extends BaseMap implements Map, Cloneable {
	
	public final Iterator valueIterator() {
		return ((ValuesProvider) this).values().iterator();
	}
	
	@Override
	public final Iterator iterator() {
		return valueIterator();
	}
	
	@Override
	public final ListingAdapter toCollection() {
		
		final Collection collection = ((ValuesProvider) this).values();
		
		final ListingAdapter defaultAdapter = Defaults.LISTING_ADAPTER;
		
		// The values collection must itself be a Listing, or this cast throws.
		return new ListingAdapter((Listing) collection);
		
	}
	
}
