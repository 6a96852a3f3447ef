/*
 * Mutable box for one double, 0.0 until set, shared by reference.
 */
package app.ui2;

public final class ValueHolder  {

    public double value;
}
