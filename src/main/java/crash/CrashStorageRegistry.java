/*
 * Exposes the single storage object, created with argument 0, that `CrashHandler` uses to write
 * event files.
 */
package crash;


public interface CrashStorageRegistry {
    public static final CrashStoreImpl storage = new CrashStoreImpl(0);
}
