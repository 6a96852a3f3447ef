package app.search;

import java.util.Locale;

/**
 * Immutable record of a request id, its locale and a timestamp, all set once.
 */
public final class LocaleRequest {
	public final int id;
	public final Locale locale;
	public final long timestamp;
	
	public LocaleRequest(int id, Locale locale, long timestamp) {
		this.id = id;
		this.locale = locale;
		this.timestamp = timestamp;
	}
}
