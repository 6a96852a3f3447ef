/*
 * Reads seven surface colours from Material 3's dark colour tokens, each as a packed long. Unlike
 * ColorCompanionJvm, these handles are not bound to a receiver, so each wrapper takes the tokens
 * object as its argument and calls the getter on it; in Kotlin that object has a single instance.
 * Each handle is looked up once when the class loads.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.tokens.ColorDarkTokens whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ColorDarkTokensJvm {

    /**
     * The handle takes the receiver as its one argument and yields a long; invokeExact demands
     * that shape exactly, which is why the call below casts its result to long.
     */
    private static final MethodHandle GETSURFACEBRIGHT_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceBright-0d7_KjU", long.class);

    public static long getSurfaceBright_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            // The packed colour goes back as is; ColorJvm.box_impl wraps it when a Color object is
            // needed.
            return (long) GETSURFACEBRIGHT_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * This handle and the next four cover the five container tones, lowest, low, plain, high and
     * highest; each is its own getter with its own mangled name.
     */
    private static final MethodHandle GETSURFACECONTAINER_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceContainer-0d7_KjU", long.class);

    public static long getSurfaceContainer_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            return (long) GETSURFACECONTAINER_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSURFACECONTAINERHIGH_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceContainerHigh-0d7_KjU", long.class);

    public static long getSurfaceContainerHigh_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            return (long) GETSURFACECONTAINERHIGH_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSURFACECONTAINERHIGHEST_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceContainerHighest-0d7_KjU", long.class);

    public static long getSurfaceContainerHighest_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            return (long) GETSURFACECONTAINERHIGHEST_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSURFACECONTAINERLOW_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceContainerLow-0d7_KjU", long.class);

    public static long getSurfaceContainerLow_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            return (long) GETSURFACECONTAINERLOW_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETSURFACECONTAINERLOWEST_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceContainerLowest-0d7_KjU", long.class);

    public static long getSurfaceContainerLowest_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        try {
            return (long) GETSURFACECONTAINERLOWEST_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Dim, like Bright at the top, is a surface tone rather than a container tone.
     */
    private static final MethodHandle GETSURFACEDIM_0D7_KJU = Jvm.findVirtual(androidx.compose.material3.tokens.ColorDarkTokens.class, "getSurfaceDim-0d7_KjU", long.class);

    public static long getSurfaceDim_0d7_KjU(androidx.compose.material3.tokens.ColorDarkTokens receiver) {
        // Every wrapper catches Throwable because invokeExact declares it, then throws what
        // Jvm.rethrow returns.
        try {
            return (long) GETSURFACEDIM_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Only static members, so no instance is made.
     */
    private ColorDarkTokensJvm() {
    }
}
