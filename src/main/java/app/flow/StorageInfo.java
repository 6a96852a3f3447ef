package app.flow;

/**
 * The storage states seen at the last media event: of the shared external storage and of the
 * app's own external folder (Environment.getExternalStorageState values).
 */
public final class StorageInfo {
    public final String externalStorageState;
    public final String storageState;

    public StorageInfo(String externalStorageState, String storageState) {
        this.externalStorageState = externalStorageState;
        this.storageState = storageState;
    }
}
