package crypto.handler;

/**
 * The cipher that a CipherHandler runs, with its javax.crypto transformation. UNKNOWN names none
 * (CipherModeMap leaves its ordinal at case 0).
 */
public enum CipherMode {
    UNKNOWN(""),
    AES_CBC("AES/CBC/PKCS5Padding"),
    AES_GCM("AES/GCM/NoPadding"),
    RSA_OAEP("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");

    public final String transformation;

    CipherMode(String transformation) {
        this.transformation = transformation;
    }
}
