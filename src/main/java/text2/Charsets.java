/*
 * Resolves UTF-8 once at class load and keeps it. It also looks up several standard charsets only
 * to confirm they resolve. Each lookup is null-checked and its result discarded.
 */
package text2;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public abstract class Charsets {
    public static final Charset UTF8;

    /**
     * Neither volatile field is assigned here, so both stay null until set elsewhere.
     */
    public static volatile Charset fallbackCharset;
    public static volatile Charset activeCharset;

    static {
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
        UTF8 = charset;
        // These results are not stored. The lookups only fail fast if a charset is missing.
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
