package app.hex;

/**
 * The digits of lower-case hexadecimal text, by value.
 */
public final class HexUtils {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }
}
