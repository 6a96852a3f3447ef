package app.log;

/** Whether warnings are also queued for the log file writer. Off until logging is set up. */
public final class LogConfig {
    public static volatile boolean enabled;

    private LogConfig() {
    }
}
