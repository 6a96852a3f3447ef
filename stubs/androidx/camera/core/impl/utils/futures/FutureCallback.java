// Stand-in for androidx.camera.core.impl.utils.futures.FutureCallback (CameraX is not served): told
// how a future ended.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
