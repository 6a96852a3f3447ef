/*
 * Immutable triple of a ConfigResponse, an int count and an enabled flag, all set once in the
 * constructor.
 */
package app.model;

public final class ServiceTarget {
    public final ConfigResponse target;
    public final int count;
    public final boolean enabled;

    public ServiceTarget(ConfigResponse target, int count, boolean enabled) {
        this.target = target;
        this.count = count;
        this.enabled = enabled;
    }
}
