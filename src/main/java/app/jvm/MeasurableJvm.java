/*
 * Gives Java a static entry point to Measurable's mangled measure method, whose long parameter
 * carries the Constraints value in unboxed form. The method handle is resolved once when the class
 * initializes, and each call passes the receiver and constraints to it and returns the resulting
 * Placeable.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.layout.Measurable whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class MeasurableJvm {

    private static final MethodHandle MEASURE_BRTRYO0 = Jvm.findVirtual(androidx.compose.ui.layout.Measurable.class, "measure-BRTryo0", androidx.compose.ui.layout.Placeable.class, long.class);

    public static androidx.compose.ui.layout.Placeable measure_BRTryo0(androidx.compose.ui.layout.Measurable receiver, long p0) {
        try {
            return (androidx.compose.ui.layout.Placeable) MEASURE_BRTRYO0.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private MeasurableJvm() {
    }
}
