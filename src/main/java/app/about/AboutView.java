package app.about;

/**
 * The about screen as the connection cleanup sees it: a screen to refresh when the connection
 * state changes.
 */
public interface AboutView {
}
