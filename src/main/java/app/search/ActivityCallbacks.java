package app.search;

/**
 * A screen that tells whether it needs a valid session before it is shown.
 */
public interface ActivityCallbacks {
    boolean isNeedSession();
}
