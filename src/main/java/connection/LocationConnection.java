package connection;

/** The client connection that a location request was made through: its package and uid. */
public final class LocationConnection {
    public final String packageName;
    public final int uid;

    public LocationConnection(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
