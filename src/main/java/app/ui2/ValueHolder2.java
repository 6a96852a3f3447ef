/*
 * Mutable one-value box; the no-argument constructor starts it at null.
 */
package app.ui2;

public final class ValueHolder2 {
    public Object value;

    public ValueHolder2() {
        this(null);
    }

    public ValueHolder2(Object value) {
        this.value = value;
    }
}
