package app.tile;

/** app.logging.Logger2 under the name and the short method names that the keystore code uses. */
public abstract class Logger2 extends app.logging.Logger2 {

    public static void error(String tag, String message) {
        logError(tag, message);
    }

    public static void info(String tag, String message) {
        logInfo(tag, message);
    }
}
