/*
 * Holds one static raw ConcurrentHashMap shared by all code through the class.
 */
package app.credential;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CredentialCache {
    public static final ConcurrentHashMap mappingEntries = new ConcurrentHashMap<>();
}
