/*
 * Reads two indicator-thickness values from a TextFieldDefaults receiver through virtual handles
 * resolved once at class initialization; each returns the raw float its hash-suffixed getter
 * yields.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.TextFieldDefaults whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextFieldDefaultsJvm {

    /**
     * findVirtual is given only the return type; the receiver type comes from the class argument
     * and becomes the handle's first parameter, which is why invokeExact is passed the receiver.
     */
    private static final MethodHandle GETFOCUSEDINDICATORTHICKNESS_D9EJ5FM = Jvm.findVirtual(androidx.compose.material3.TextFieldDefaults.class, "getFocusedIndicatorThickness-D9Ej5fM", float.class);

    public static float getFocusedIndicatorThickness_D9Ej5fM(androidx.compose.material3.TextFieldDefaults receiver) {
        try {
            return (float) GETFOCUSEDINDICATORTHICKNESS_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETUNFOCUSEDINDICATORTHICKNESS_D9EJ5FM = Jvm.findVirtual(androidx.compose.material3.TextFieldDefaults.class, "getUnfocusedIndicatorThickness-D9Ej5fM", float.class);

    public static float getUnfocusedIndicatorThickness_D9Ej5fM(androidx.compose.material3.TextFieldDefaults receiver) {
        try {
            return (float) GETUNFOCUSEDINDICATORTHICKNESS_D9EJ5FM.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextFieldDefaultsJvm() {
    }
}
