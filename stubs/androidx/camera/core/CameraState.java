// Stand-in for androidx.camera.core.CameraState (CameraX is not served): the state of a camera.
package androidx.camera.core;

public final class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    private final Type type;

    public CameraState(final Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
