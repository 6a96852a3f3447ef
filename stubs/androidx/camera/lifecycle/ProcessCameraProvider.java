// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served): binds use
// cases to a camera. This machine has no camera: the provider is available at once and binding
// fails with IllegalArgumentException, as CameraX does when no camera matches the selector.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    /** The process's one provider. */
    public static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public CameraX cameraX;
    /** The application context that the provider works in. */
    public Context context;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(final Context context) {
        final ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /** Takes the process's CameraX and reports the provider ready. */
    public static void initializeCameraX(final CameraX cameraX, final ProcessCameraProvider provider,
            final CallbackToFutureAdapter.Completer<Void> completer) {
        provider.cameraX = cameraX;
        completer.set(null);
    }

    public Camera bindToLifecycle(final LifecycleOwner owner, final CameraSelector selector, final UseCase... useCases) {
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void unbindAll() {
    }
}
