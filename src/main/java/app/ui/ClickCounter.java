package app.ui;

/**
 * Counts the SBP payments given up while their list of banks was loading.
 */
public final class ClickCounter {
    public static int counter;
}
