/*
 * Mutable pair of a boolean flag and a long timestamp.
 */
package app.model;

public final class TimedFlag {
	public boolean enabled;
	public long timestamp;
}
