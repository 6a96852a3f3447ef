// Stand-in for androidx.camera.core.UseCase (CameraX is not served): the base of the use cases
// that a camera provider binds; without a camera nothing is ever bound.
package androidx.camera.core;

public abstract class UseCase {
}
