package app.search;

import java.util.Locale;

/**
 * Immutable record of a request id, its locale and a timestamp, all set once.
 */
public final class LocaleRequest {
	public final int id;
	public final Locale locale;
	public final long timestamp;
	/** id, under the name the autocomplete handler reads: the region whose data changed. */
	public final int regionId;
	
	public LocaleRequest(int id, Locale locale, long timestamp) {
		this.id = id;
		this.locale = locale;
		this.timestamp = timestamp;
		this.regionId = id;
	}
}
