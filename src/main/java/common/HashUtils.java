package common;

/**
 * Steps of a field-by-field hash: each adds the field's hash to the running one and multiplies the
 * sum by the given factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mixBoolean(final boolean value, final int hash, final int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixString(final String value, final int hash, final int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
