package app.geo;

import common.CharMapper;

/** The hex digits that digests are written with (common.CharMapper's, lower case). */
public final class HexUtils {
    public static final char[] HEX_DIGITS = CharMapper.Companion.getHexDigits();

    private HexUtils() {
    }
}
