// Stand-in for androidx.camera.core.MeteringPoint (CameraX is not served): a point and size, in
// the surface's normalised coordinates, to focus or meter on.
package androidx.camera.core;

public class MeteringPoint {
    public final float x;
    public final float y;
    public final float size;

    public MeteringPoint(final float x, final float y, final float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
