package app.connectivity;

/**
 * Marks an object that the network layer may hand connectivity events to.
 */
public interface ConnectivityListener {
}
