package app.idle;

/**
 * A model that may be idle: it is told when it is asked to work, starts, or times out while idle.
 */
public interface IdleListener {
    void logIdle();

    void logIdleStart();

    void logIdleTimeout(long time);
}
