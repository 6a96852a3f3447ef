package app.model;

/**
 * An event that CharEmitter hands to AppState.charFlow's collectors.
 */
public final class Event {
}
