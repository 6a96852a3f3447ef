/*
 * Mutable box for one int, shared and changed through a reference.
 */
package app.ui2;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

}
