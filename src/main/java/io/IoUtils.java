package io;

import java.io.Closeable;

/**
 * Closing of streams and cursors whose close failure changes nothing for the caller.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Closes the object if it is not null, ignoring any failure.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Closes each object in turn, quietly, so that a failure to close one still closes the others.
     */
    public static void closeAll(final Closeable... closeables) {
        for (final Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
