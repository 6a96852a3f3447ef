package app.search;

/**
 * Runs when a request started for an alarm has ended (TaskRequest).
 */
public interface AlarmCallback extends Runnable {
}
