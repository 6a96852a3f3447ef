package app.ui;

/**
 * The window of the typed text that DebouncedTextWatcher sends: no text goes out before
 * lastShownTime (elapsedRealtime), one second after the last send. Shared by every watcher.
 */
public final class LocaleCallback {
    public static long lastShownTime;

    private LocaleCallback() {
    }
}
