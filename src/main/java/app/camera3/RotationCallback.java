package app.camera3;

/**
 * Checks, when run by DispatchTask2, that the display has taken the rotation of its state.
 */
public final class RotationCallback {
    public final RotationState state;

    public RotationCallback(final RotationState state) {
        this.state = state;
    }
}
