/*
 * Plain mutable holder for a rectangle's four float edges and three boolean flags.
 */
package app.geometry;

public final class Bounds {

    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean visible;
    public boolean enabled;
    public boolean selected;
}
