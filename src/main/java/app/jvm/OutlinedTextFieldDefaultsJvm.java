/*
 * Reads the focused and unfocused border thicknesses of OutlinedTextFieldDefaults as raw Dp
 * floats. Both wrappers use virtual method handles resolved once when the class initializes. The
 * caller supplies the defaults instance, which becomes the first argument of each handle.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.OutlinedTextFieldDefaults whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class OutlinedTextFieldDefaultsJvm {

    private static final MethodHandle GETFOCUSEDBORDERTHICKNESS_D9EJ5FM = Jvm.findVirtual(androidx.compose.material3.OutlinedTextFieldDefaults.class, "getFocusedBorderThickness-D9Ej5fM", float.class);

    public static float getFocusedBorderThickness_D9Ej5fM(androidx.compose.material3.OutlinedTextFieldDefaults receiver) {
        try {
            // The (float) cast sets the return type at the call site. invokeExact requires the
            // caller's type to match the handle's type exactly, so dropping or changing the cast
            // would throw WrongMethodTypeException.
            return (float) GETFOCUSEDBORDERTHICKNESS_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETUNFOCUSEDBORDERTHICKNESS_D9EJ5FM = Jvm.findVirtual(androidx.compose.material3.OutlinedTextFieldDefaults.class, "getUnfocusedBorderThickness-D9Ej5fM", float.class);

    public static float getUnfocusedBorderThickness_D9Ej5fM(androidx.compose.material3.OutlinedTextFieldDefaults receiver) {
        try {
            return (float) GETUNFOCUSEDBORDERTHICKNESS_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private OutlinedTextFieldDefaultsJvm() {
    }
}
