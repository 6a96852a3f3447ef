package app.model;

/**
 * The options of a timed address query, handed unchanged from SendTimedMessage to its request.
 */
public final class QueryOptions {
}
