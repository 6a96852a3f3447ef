/*
 * TimedValue that also carries a name given at construction.
 */
package app.ui2;

public final class NamedTimedValue extends TimedValue {

    public String name;

    public NamedTimedValue(int count, long initialTimestamp, String name) {
        super(count, initialTimestamp);
        this.name = name;
    }
}
