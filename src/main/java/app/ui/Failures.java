package app.ui;

/**
 * Raises the failure that a merged lambda holds (ActionHandler's kinds outside 0 to 19): a
 * Throwable is thrown as it is, anything else as an IllegalStateException that names it.
 */
public final class Failures {
    private Failures() {
    }

    public static void raise(Object failure) {
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        if (failure instanceof Throwable) {
            throw new IllegalStateException((Throwable) failure);
        }
        throw new IllegalStateException("No action for " + failure);
    }
}
