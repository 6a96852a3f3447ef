package app.crash2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * With a single thread, submitted tasks run one at a time in submission order.
 */
public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** INSTANCE, under the name that the crash reporter's tasks read it by. */
    public static final ExecutorHolder instance = INSTANCE;
}
