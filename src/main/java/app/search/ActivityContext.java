package app.search;

/**
 * Adds no members; the type AppState's activities are read as before they are cast.
 */
public interface ActivityContext {
}
