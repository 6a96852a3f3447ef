// Stand-in for androidx.camera.core.UseCase (CameraX is not served): the base of the use cases
// that a camera provider binds.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera that the provider bound this use case to; null while unbound. */
    public Camera camera;
}
