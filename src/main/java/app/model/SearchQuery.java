package app.model;

/**
 * The text that the ad list searches for; while the list has one, its refresh sends the search
 * instead of loading the category.
 */
public final class SearchQuery {
	public final String text;

	public SearchQuery(String text) {
		this.text = text;
	}
}
