// Stand-in for androidx.camera.core.impl.utils.futures.Futures (CameraX is not served): future
// helpers that the camera code calls.
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    /** The function that hands its input on unchanged. */
    public static final Function a = input -> input;

    private Futures() {
    }

    /**
     * Completes output with the function of input's value, or with input's failure, once input is
     * done; with propagateCancellation, cancelling output cancels input.
     */
    public static <I, O> void i(final boolean propagateCancellation, final ListenableFuture<I> input,
            final Function<? super I, ? extends O> function, final CallbackToFutureAdapter.Completer<O> output,
            final Executor executor) {
        if (propagateCancellation) {
            output.addCancellationListener(() -> input.cancel(true), Runnable::run);
        }
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (final CancellationException e) {
                output.setCancelled();
            } catch (final ExecutionException e) {
                output.setException(e.getCause() != null ? e.getCause() : e);
            } catch (final Throwable t) {
                output.setException(t);
            }
        }, executor);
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
