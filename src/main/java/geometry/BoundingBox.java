package geometry;

/**
 * A mutable rectangle in doubles, in screen or projected pixels: left and top are the smaller
 * edges.
 */
public class BoundingBox {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public final void set(final double left, final double top, final double right, final double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void set(final BoundingBox other) {
        set(other.left, other.top, other.right, other.bottom);
    }

    public final void setEmpty() {
        set(0, 0, 0, 0);
    }

    public final void offset(final double dx, final double dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }
}
