/*
 * Gives Java the mangled Modifier.offset overload that takes two Dp values as raw floats. The
 * Modifier being extended is the first argument, and the call returns the new Modifier chain. The
 * method handle is resolved once when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.OffsetKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class OffsetKtJvm {

    private static final MethodHandle OFFSET_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.OffsetKt.class, "offset-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    public static androidx.compose.ui.Modifier offset_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) OFFSET_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private OffsetKtJvm() {
    }
}
