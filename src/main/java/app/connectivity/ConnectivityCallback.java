package app.connectivity;

/**
 * Marks an object that the network layer may call back once connectivity is known.
 */
public interface ConnectivityCallback {
}
