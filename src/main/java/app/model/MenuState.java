package app.model;

/**
 * The menu state that waits in AppState.pendingMenuState until the main screen takes it; null
 * there means none.
 */
public final class MenuState {
}
