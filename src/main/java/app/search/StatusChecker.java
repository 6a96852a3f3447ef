package app.search;

/**
 * A screen that checks the order status when no reply has come yet.
 */
public interface StatusChecker {
    void check();
}
