package crypto.cipher;

import crypto.handler.CipherMode;

/**
 * Maps CipherMode ordinals to switch case numbers.
 */
public abstract class CipherModeMap {
    /**
     * Ordinals 3, 1, 2 map to cases 1, 2, 3; all others stay 0.
     */
    public static final int[] CIPHER_MODE_SWITCH = new int[CipherMode.values().length];

    static {
        CIPHER_MODE_SWITCH[3] = 1;
        CIPHER_MODE_SWITCH[1] = 2;
        CIPHER_MODE_SWITCH[2] = 3;
    }
}
