/*
 * Mutable holder for a byte array plus enabled and visible flags.
 */
package app.ui2;

public final class BufferState {
    public byte[] data;
    public boolean enabled;
    public boolean visible;
}
