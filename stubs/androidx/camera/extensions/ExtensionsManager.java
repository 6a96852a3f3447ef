// Stand-in for androidx.camera.extensions.ExtensionsManager (CameraX is not served): vendor camera
// modes. The stand-in camera has none, so a selector comes back as it was.
package androidx.camera.extensions;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class ExtensionsManager {
    private ExtensionsManager() {
    }

    public static ListenableFuture<ExtensionsManager> getInstanceAsync(final Context context, final ProcessCameraProvider provider) {
        final ResolvableFuture<ExtensionsManager> future = ResolvableFuture.create();
        future.set(new ExtensionsManager());
        return future;
    }

    public CameraSelector getExtensionEnabledCameraSelector(final CameraSelector selector, final int mode) {
        return selector;
    }
}
