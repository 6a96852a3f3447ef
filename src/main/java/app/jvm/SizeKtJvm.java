/*
 * Wraps eleven size-related Modifier factories from the foundation layout library so Java can call
 * them by their hash-suffixed JVM names. Each pair of a static handle and a public method stands
 * alone: the handle is resolved during class initialization, and the method forwards the receiver
 * Modifier and raw float arguments unchanged and returns the Modifier the library builds. The
 * three $default variants add an int mask and an Object marker that let the caller pick library
 * defaults for chosen parameters.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.layout.SizeKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class SizeKtJvm {

    /**
     * The suffix VpY3zN4 recurs on heightIn, widthIn and size below, all taking two floats after
     * the receiver; the suffix is derived from the parameter types, so methods with the same name
     * but a different float count get a different suffix.
     */
    private static final MethodHandle DEFAULTMINSIZE_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "defaultMinSize-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    public static androidx.compose.ui.Modifier defaultMinSize_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) DEFAULTMINSIZE_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * The JVM type list repeats the plain method's parameters and then appends int and Object,
     * matching the wrapper's p3 mask and p4 marker.
     */
    private static final MethodHandle DEFAULTMINSIZE_VPY3ZN4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "defaultMinSize-VpY3zN4$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * Mask bit 0 stands for p1 and bit 1 for p2: p3 = 2 keeps p1 as given and lets the library
     * substitute its default for p2 whatever p2 holds, while p3 = 0 behaves like the plain
     * defaultMinSize_VpY3zN4 call.
     */
    public static androidx.compose.ui.Modifier defaultMinSize_VpY3zN4$default(androidx.compose.ui.Modifier p0, float p1, float p2, int p3, java.lang.Object p4) {
        try {
            return (androidx.compose.ui.Modifier) DEFAULTMINSIZE_VPY3ZN4_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Takes one float after the receiver, which is why its suffix, 3ABfNKs, differs from the
     * two-float methods.
     */
    private static final MethodHandle HEIGHT_3ABFNKS = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "height-3ABfNKs", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class);

    public static androidx.compose.ui.Modifier height_3ABfNKs(androidx.compose.ui.Modifier p0, float p1) {
        try {
            return (androidx.compose.ui.Modifier) HEIGHT_3ABFNKS.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle HEIGHTIN_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "heightIn-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    public static androidx.compose.ui.Modifier heightIn_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) HEIGHTIN_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle HEIGHTIN_VPY3ZN4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "heightIn-VpY3zN4$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * Here p3 = 3 (binary 11) requests the defaults for both floats, leaving the receiver p0 as
     * the only input taken as given.
     */
    public static androidx.compose.ui.Modifier heightIn_VpY3zN4$default(androidx.compose.ui.Modifier p0, float p1, float p2, int p3, java.lang.Object p4) {
        try {
            return (androidx.compose.ui.Modifier) HEIGHTIN_VPY3ZN4_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Two size methods exist: this one takes one float, size_VpY3zN4 below takes two, and their
     * Java names differ by the same suffix their JVM names do.
     */
    private static final MethodHandle SIZE_3ABFNKS = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "size-3ABfNKs", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class);

    public static androidx.compose.ui.Modifier size_3ABfNKs(androidx.compose.ui.Modifier p0, float p1) {
        try {
            return (androidx.compose.ui.Modifier) SIZE_3ABFNKS.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle SIZE_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "size-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    public static androidx.compose.ui.Modifier size_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) SIZE_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle SIZEIN_QDBJUR0 = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "sizeIn-qDBjuR0", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, float.class, float.class);

    /**
     * Four floats follow the receiver in the order the library declares them; swapping any two
     * changes the result silently, because all share the type float and invokeExact checks only
     * types.
     */
    public static androidx.compose.ui.Modifier sizeIn_qDBjuR0(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4) {
        try {
            return (androidx.compose.ui.Modifier) SIZEIN_QDBJUR0.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle WIDTH_3ABFNKS = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "width-3ABfNKs", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class);

    public static androidx.compose.ui.Modifier width_3ABfNKs(androidx.compose.ui.Modifier p0, float p1) {
        try {
            // The cast on the returned value is required by invokeExact even though every handle
            // here returns Modifier.
            return (androidx.compose.ui.Modifier) WIDTH_3ABFNKS.invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle WIDTHIN_VPY3ZN4 = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "widthIn-VpY3zN4", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class);

    public static androidx.compose.ui.Modifier widthIn_VpY3zN4(androidx.compose.ui.Modifier p0, float p1, float p2) {
        try {
            return (androidx.compose.ui.Modifier) WIDTHIN_VPY3ZN4.invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle WIDTHIN_VPY3ZN4_DEFAULT = Jvm.find(androidx.compose.foundation.layout.SizeKt.class, "widthIn-VpY3zN4$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, float.class, float.class, int.class, java.lang.Object.class);

    /**
     * As with heightIn_VpY3zN4$default, p4 is the marker slot and is normally passed as null.
     */
    public static androidx.compose.ui.Modifier widthIn_VpY3zN4$default(androidx.compose.ui.Modifier p0, float p1, float p2, int p3, java.lang.Object p4) {
        try {
            return (androidx.compose.ui.Modifier) WIDTHIN_VPY3ZN4_DEFAULT.invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable t) {
            // Any Throwable from the library, checked or not, leaves through Jvm.rethrow, so none
            // of these methods declares a throws clause.
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private SizeKtJvm() {
    }
}
