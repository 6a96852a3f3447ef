// Stand-in for androidx.camera.core.MeteringPointFactory (CameraX is not served): turns a point of
// a surface of the given size into a normalised MeteringPoint.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(final float x, final float y, final float size) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f, size);
    }
}
