package app.ui5;

/**
 * Holder for a timestamp and two flags.
 */
public final class TimedState {
    /**
     * Both flags start false and the timestamp starts at zero until assigned.
     */
    public boolean flagOne;
    public boolean flagTwo;
    public long timestamp;
}
