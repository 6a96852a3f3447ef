package app.search;

/**
 * Declares no members; the screen types that requests read from AppState extend it.
 */
public interface Callback {
}
