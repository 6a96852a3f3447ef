/*
 * An immutable holder of a label, a priority and an enabled flag, all fixed at construction.
 */
package app.search;

public final class TaggedValue {
    public final int priority;
    public final boolean enabled;
    public final String label;

    public TaggedValue(String label, int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
        this.label = label;
    }
}
