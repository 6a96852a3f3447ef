package app.net;

import java.util.logging.Logger;

/**
 * The logger of the app's HTTP traffic.
 */
public final class NetLog {
    public static final Logger logger = Logger.getLogger("NetLog");

    private NetLog() {
    }
}
