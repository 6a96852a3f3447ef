package callback;

/**
 * The receiver of an SDM positioning session's results; SdmWrapper keeps the one it started and
 * hands it back to the engine when it stops the session.
 */
public interface OrderResponseHandler {
}
