// Stand-in for androidx.camera.core.ImageAnalysis (CameraX is not served): the use case that hands
// camera frames to an analyzer. The stand-in camera sends no frame.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public Executor executor;
    public Analyzer analyzer;

    public void setAnalyzer(final Executor executor, final Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
