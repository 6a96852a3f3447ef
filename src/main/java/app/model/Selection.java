package app.model;

/**
 * What the cities screen's back action yields for its locate callback; null skips the callback.
 */
public final class Selection {
}
