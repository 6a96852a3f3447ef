/*
 * Reaches two spacedBy overloads of Arrangement from Java; the float is the spacing as a raw Dp
 * value, and the caller passes the Arrangement receiver, since both handles take it as their first
 * argument.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.Arrangement whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ArrangementJvm {

    private static final MethodHandle SPACEDBY_0680J_4 = Jvm.findVirtual(androidx.compose.foundation.layout.Arrangement.class, "spacedBy-0680j_4", androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical.class, float.class);

    /**
     * This form gives spacing usable both horizontally and vertically, while the one below also
     * takes a horizontal alignment and yields a horizontal arrangement only.
     */
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy_0680j_4(androidx.compose.foundation.layout.Arrangement receiver, float p0) {
        try {
            return (androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical) SPACEDBY_0680J_4.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle SPACEDBY_D5KLDUW = Jvm.findVirtual(androidx.compose.foundation.layout.Arrangement.class, "spacedBy-D5KLDUw", androidx.compose.foundation.layout.Arrangement.Horizontal.class, float.class, androidx.compose.ui.Alignment.Horizontal.class);

    public static androidx.compose.foundation.layout.Arrangement.Horizontal spacedBy_D5KLDUw(androidx.compose.foundation.layout.Arrangement receiver, float p0, androidx.compose.ui.Alignment.Horizontal p1) {
        try {
            // Receiver, spacing and alignment go in the order the handle's type lists them, which
            // invokeExact requires exactly.
            return (androidx.compose.foundation.layout.Arrangement.Horizontal) SPACEDBY_D5KLDUW.invokeExact(receiver, p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ArrangementJvm() {
    }
}
