// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served): binds use
// cases to a camera. A camera is a device and is not rebuilt: the provider, available at once,
// offers one plain camera for either lens (no focus control, no torch), to which it binds the use
// cases asked for; a bound ImageCapture then takes plain photos (see ImageCapture).
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraX;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    /** The process's one provider. */
    public static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public CameraX cameraX;
    /** The application context that the provider works in. */
    public Context context;

    private final Camera camera = new OneCamera();
    private final List<UseCase> bound = new ArrayList<>();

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

    /** Binds the use cases to the one camera, whichever lens the selector names. */
    public Camera bindToLifecycle(final LifecycleOwner owner, final CameraSelector selector, final UseCase... useCases) {
        for (final UseCase useCase : useCases) {
            useCase.camera = camera;
            bound.add(useCase);
        }
        return camera;
    }

    public void unbindAll() {
        for (final UseCase useCase : bound) {
            useCase.camera = null;
        }
        bound.clear();
    }

    /** The one camera: open, of the legacy hardware level, which offers no focus metering. */
    private static final class OneCamera implements Camera, CameraControl {
        private final MutableLiveData<CameraState> state = new MutableLiveData<>(new CameraState(CameraState.Type.OPEN));
        private final Camera2CameraInfoImpl info = new Camera2CameraInfoImpl() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getCameraCharacteristic(final CameraCharacteristics.Key<T> key) {
                return key == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
                        ? (T) Integer.valueOf(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) : null;
            }

            @Override
            public LiveData<CameraState> getCameraState() {
                return state;
            }

            @Override
            public boolean isFocusMeteringSupported(final FocusMeteringAction action) {
                return false;
            }
        };

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return info;
        }

        @Override
        public ListenableFuture<Void> enableTorch(final boolean torch) {
            return failed("No torch");
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(final FocusMeteringAction action) {
            return failed("No focus metering");
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            final ResolvableFuture<Void> future = ResolvableFuture.create();
            future.set(null);
            return future;
        }

        private static <T> ListenableFuture<T> failed(final String why) {
            final ResolvableFuture<T> future = ResolvableFuture.create();
            future.setException(new CameraControl.OperationCanceledException(why));
            return future;
        }
    }
}
