// Stand-in for androidx.camera.core.internal.YuvToJpegProcessor (CameraX is not served): holds the
// completer that reports the processor's close, written under its lock.
package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class YuvToJpegProcessor {
    /** The lock that guards the close completer. */
    public final Object b = new Object();
    /** Completed when the processor has closed. */
    public CallbackToFutureAdapter.Completer i;
}
