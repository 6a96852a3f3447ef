package app.search;

/**
 * Joins ScreenCallbacks and Observer4 into one type with no members of its own.
 */
public interface ChannelListener extends ScreenCallbacks, Observer4 {
}
