/*
 * Mutable flags and labels for one row's state.
 */
package app.ui5;

public final class RowState {
    public String name;
    public String label;
    public boolean checked;
    public boolean expanded;
    public boolean hidden;
}
