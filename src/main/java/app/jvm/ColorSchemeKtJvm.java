/*
 * Calls the $default form of lightColorScheme from Java, so callers can give only some of its 29
 * colours and have the rest filled by the defaults the mask selects.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.ColorSchemeKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorSchemeKtJvm {

    private static final MethodHandle LIGHTCOLORSCHEME_G1PFC_W_DEFAULT = Jvm.find(androidx.compose.material3.ColorSchemeKt.class, "lightColorScheme-G1PFc-w$default", androidx.compose.material3.ColorScheme.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, int.class, java.lang.Object.class);

    public static androidx.compose.material3.ColorScheme lightColorScheme_G1PFc_w$default(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, int p29, java.lang.Object p30) {
        try {
            // p29 is the mask: bit n set tells the callee to ignore pn and use that colour's
            // default, so a mask with only bits 0 and 1 clear keeps the first two colours given
            // and defaults the other 27, and all 29 bits fit in one int; p30 is the trailing
            // Object slot.
            return (androidx.compose.material3.ColorScheme) LIGHTCOLORSCHEME_G1PFC_W_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorSchemeKtJvm() {
    }
}
