package app.search;

/**
 * A session that can be dropped, as after the account was deleted.
 */
public interface ResettableState {
    void resetState();
}
