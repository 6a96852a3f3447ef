package request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor that crash upload requests run on; DEFAULT is one background thread.
 */
public final class RecomposeLambda {
    public static final RecomposeLambda DEFAULT = new RecomposeLambda(Executors.newSingleThreadExecutor());

    public final ExecutorService executor;

    public RecomposeLambda(ExecutorService executor) {
        this.executor = executor;
    }
}
