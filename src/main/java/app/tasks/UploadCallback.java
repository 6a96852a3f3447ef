package app.tasks;

/**
 * What an upload calls back when it ends, run through DispatchTask2: code 17 turns target (a
 * ToggleController) off, any other code runs target (a PendingAction).
 */
public class UploadCallback {
    public final int code;
    public final Object target;

    public UploadCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }
}
