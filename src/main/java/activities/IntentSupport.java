package activities;

/**
 * Whether this device has an app for picking an image (pickSupport) and one for taking a photo
 * (captureSupport): 0 while not looked up yet, then 1 or -1. Looked up once per process by
 * AdEditActivity.
 */
public final class IntentSupport {
    public static int pickSupport;
    public static int captureSupport;

    private IntentSupport() {
    }
}
