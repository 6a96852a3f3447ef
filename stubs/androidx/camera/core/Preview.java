// Stand-in for androidx.camera.core.Preview (CameraX is not served): the use case that streams the
// camera to a surface provider; the stand-in camera streams nothing.
package androidx.camera.core;

public final class Preview extends UseCase {
    public final int targetAspectRatio;
    public SurfaceProvider surfaceProvider;

    Preview(final int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setSurfaceProvider(final SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** Gives the preview a surface to draw into. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        int targetAspectRatio = AspectRatio.RATIO_4_3;

        public Builder setTargetAspectRatio(final int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio);
        }
    }
}
