package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.layout.LayoutCoordinates whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class LayoutCoordinatesJvm {

    private static final MethodHandle GETSIZE_YBYML2G = Jvm.findVirtual(androidx.compose.ui.layout.LayoutCoordinates.class, "getSize-YbymL2g", long.class);

    public static long getSize_YbymL2g(androidx.compose.ui.layout.LayoutCoordinates receiver) {
        try {
            return (long) GETSIZE_YBYML2G.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private LayoutCoordinatesJvm() {
    }
}
