// Stand-in for androidx.camera.core.impl.utils.futures.Futures (CameraX is not served): future
// helpers that the camera code calls.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    /** Runs the callback on the executor once the future is done. */
    public static <V> void addCallback(final ListenableFuture<V> future, final FutureCallback<? super V> callback,
            final Executor executor) {
        future.addListener(() -> {
            final V value;
            try {
                value = future.get();
            } catch (final ExecutionException e) {
                callback.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (final Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
