package app.signature;

/** A signature algorithm by its name; a name that isn't known gives UNKNOWN. */
public enum SignatureAlgorithm {
    HMAC,
    UNKNOWN;

    public static SignatureAlgorithm fromName(String name) {
        for (SignatureAlgorithm algorithm : values()) {
            if (algorithm.name().equals(name)) {
                return algorithm;
            }
        }
        return UNKNOWN;
    }
}
