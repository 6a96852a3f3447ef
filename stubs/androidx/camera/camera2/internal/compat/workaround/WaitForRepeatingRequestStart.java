// Stand-in for androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
// (CameraX is not served): holds the completer that reports the repeating request's start.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    /** Completed once the repeating request has started. */
    public CallbackToFutureAdapter.Completer d;
}
