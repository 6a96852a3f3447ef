package app.model;

/**
 * error is fixed at construction. timestamp can be changed later.
 */
public final class ErrorRecord {
	public final Throwable error;
	public long timestamp;

    public ErrorRecord(Throwable error, long timestamp) {
		this.error     = error;
		this.timestamp = timestamp;
	}
}
