package app.defaults;

import app.adapter.ListingAdapter;

/** Shared default instances. */
public final class Defaults {
	
	/** An adapter over no listing: iterating it yields nothing. */
	public static final ListingAdapter LISTING_ADAPTER = new ListingAdapter(null);
	
	private Defaults() {
	}
	
}
