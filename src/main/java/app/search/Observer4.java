package app.search;

/**
 * Adds no members; the type the bonus requests read the bonus program screen as
 * (AppState.getBonusProgramScreen) before they cast it.
 */
public interface Observer4 {
}
