/*
 * Mutable record of a timestamp and an enabled flag, which default to 0 and false.
 */
package app.ui2;

public final class TimedFlag  {

    public long timestamp;

    public boolean enabled;
}
