package app.signature;

/** A signature algorithm by its name; a name that isn't known gives UNKNOWN. */
public enum SignatureAlgorithm {
    HMAC,
    EC,
    RSA,
    ECDSA,
    UNKNOWN;

    public static SignatureAlgorithm fromName(String name) {
        for (SignatureAlgorithm algorithm : values()) {
            if (algorithm.name().equals(name)) {
                return algorithm;
            }
        }
        return UNKNOWN;
    }

    /** The same look-up under the name that the key providers call. */
    public static SignatureAlgorithm forName(String name) {
        return fromName(name);
    }
}
