/*
 * Supplies CameraX preview requests with an offscreen surface, and drains images handed to an
 * image-reader callback. For each surface request it builds a SurfaceTexture sized to the width
 * and height of request.b and wraps it in a Surface. It then passes that surface, an executor from
 * CameraXExecutors and a camera.SurfaceReleaser holding both the surface and the texture to
 * request.a. The image callback acquires an image only to close it at once, logging what it
 * dropped.
 */
package app.ui7;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class CameraPreviewHandler implements PoolingContainerListener, ImageReaderProxy.OnImageAvailableListener,
        Preview.SurfaceProvider {
    @Override
    public void a(SurfaceRequest request) {
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        // After detaching, the texture is no longer tied to a GL context, so no GL thread has to
        // service it.
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        request.a(surface, CameraXExecutors.a(), new camera.SurfaceReleaser(surface, texture));
    }

    @Override
    public void c(ImageReaderProxy proxy) {
        try {
            ImageCapture.Defaults defaults = ImageCapture.H;
            // Try-with-resources closes the acquired image when the block ends, so it is discarded
            // right after being logged. An IllegalStateException from acquiring or closing is
            // logged, not rethrown.
            try (AutoCloseable closeable = proxy.e()) {
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + closeable);
            } catch (IllegalStateException e) {
                Log.e("ImageCapture", "Failed to acquire latest image.", e);
            }
        } catch (Throwable error) {
            // Any other throwable, including the checked exception close may declare, is rethrown
            // unchecked.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
