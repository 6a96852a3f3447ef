package app.model;

/**
 * What SendTimedMessage hands the autocomplete handler to apply to a region's address data: a
 * DataRevision.
 */
public class QueryOptions {
}
