package app.mode;

/**
 * Where a component's log lines go, by level.
 */
public interface ModeListener {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
