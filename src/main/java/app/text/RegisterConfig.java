package app.text;

/**
 * The base of the key store settings that KeyStoreConfig carries; the constraint table maps
 * constraints.ButtonPosition to it.
 */
public abstract class RegisterConfig {
}
