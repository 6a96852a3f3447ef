package app.search;

/**
 * Adds no members to ScreenCallbacks and Listener. It only gives the help screen's type its own
 * name, under which ActionRequest reads it from AppState as a Listener.
 */
public interface ServiceContract extends ScreenCallbacks, Listener {
}
