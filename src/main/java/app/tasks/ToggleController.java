package app.tasks;

/** Holds a switch that is turned on and off; DispatchTask2 turns it off for an UploadCallback. */
public class ToggleController {
    public volatile boolean on;

    public static void setState(ToggleController controller, boolean on) {
        controller.on = on;
    }
}
