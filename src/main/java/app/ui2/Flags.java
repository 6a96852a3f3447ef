/*
 * Two mutable booleans marking whether something is pending and whether it is active.
 */
package app.ui2;

public final class Flags {
    public boolean pending;
    public boolean active;
}
