/*
 * Mutable pair of float x and y coordinates.
 */
package app.ui2;

public final class Offset2 {
    public float x;
    public float y;
}
