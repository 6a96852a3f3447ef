// Stand-in for androidx.camera.core.SurfaceOrientedMeteringPointFactory (CameraX is not served):
// points on a surface of the given size; with no size the points are already normalised.
package androidx.camera.core;

public final class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    public SurfaceOrientedMeteringPointFactory() {
        this(1f, 1f);
    }

    public SurfaceOrientedMeteringPointFactory(final float width, final float height) {
        super(width, height);
    }
}
