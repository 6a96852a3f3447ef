/*
 * Builds a Material 3 ColorScheme from packed colour longs by calling its synthetic constructor
 * through a handle found once at class load, with a null marker in the constructor's final slot.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.ColorScheme that Java can't reach: its
 * constructor, synthetic since it takes Color values.
 */
public final class ColorSchemeJvm {

    /**
     * The handle's type lists the 36 longs followed by the marker class, the same shape new_
     * passes.
     */
    private static final MethodHandle NEW = Jvm.findConstructor(androidx.compose.material3.ColorScheme.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** The 36 colours in the constructor's order, primary first. */
    public static androidx.compose.material3.ColorScheme new_(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, long p34, long p35) {
        try {
            // The null has to be cast to DefaultConstructorMarker so all 37 argument types match
            // the handle exactly; a misordered colour is not caught here, since every slot is a
            // long.
            return (androidx.compose.material3.ColorScheme) NEW.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33, p34, p35, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ColorSchemeJvm() {
    }
}
