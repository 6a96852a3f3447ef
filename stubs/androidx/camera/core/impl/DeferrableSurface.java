// Stand-in for androidx.camera.core.impl.DeferrableSurface (CameraX is not served): a surface whose
// termination is reported through a completer, written under the surface's lock.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    /** The lock that guards the completer. */
    public final Object a = new Object();
    /** Completed when the surface terminates. */
    public CallbackToFutureAdapter.Completer d;
    /** The class of the use case or codec that the surface feeds (Preview, MediaCodec …). */
    public Class h;
}
