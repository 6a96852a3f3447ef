/*
 * Lazily makes one SecureRandom for the whole process and fills new byte arrays from it, under one
 * class-wide lock.
 */
package securerandom;

import java.security.SecureRandom;

/** The process's strong random source, made on first use. */
public final class SecureRandomSource {
    private static SecureRandom random;

    private SecureRandomSource() {
    }

    public static synchronized void initialize() {
        if (random == null) {
            random = new SecureRandom();
        }
    }

    /**
     * A negative size makes the array allocation throw.
     */
    public static synchronized byte[] generateBytes(int size) {
        initialize();
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }
}
