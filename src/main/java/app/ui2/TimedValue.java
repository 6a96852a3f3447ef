/*
 * Mutable count paired with a timestamp; NamedTimedValue builds on it.
 */
package app.ui2;

public class TimedValue {

    public long timestamp;

    public int count;

    public TimedValue(int count, long initialTimestamp) {
        this.timestamp = initialTimestamp;
        this.count = count;
    }

}
