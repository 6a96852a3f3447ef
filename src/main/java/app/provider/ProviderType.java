package app.provider;

/** The security provider of a key; UNKNOWN until one is chosen. */
public enum ProviderType {
    UNKNOWN
}
