package app.requests;

/** A request that a TaskQueue runs in turn with its tasks. */
public interface Request extends Runnable {
}
