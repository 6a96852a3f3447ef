/*
 * Holds the string items array that the choice item lists build on.
 */
package app.ui;

public class StringArrayHolder {
    public final String[] items;
    public StringArrayHolder(String[] items) {
        this.items = items;
    }
}
