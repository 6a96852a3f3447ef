/*
 * Lets Java call Material3's Scaffold composable under its hash-suffixed JVM name: a method handle
 * resolved once during class initialization receives the thirteen arguments unchanged through
 * invokeExact.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.ScaffoldKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ScaffoldKtJvm {

    /**
     * Jvm.find takes the return type first, then the parameter types, and these must equal the JVM
     * signature of Scaffold, Composer and trailing ints included.
     */
    private static final MethodHandle SCAFFOLD_TVNLJYQ = Jvm.find(androidx.compose.material3.ScaffoldKt.class, "Scaffold-TvnljyQ", void.class, androidx.compose.ui.Modifier.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function2.class, int.class, long.class, long.class, androidx.compose.foundation.layout.WindowInsets.class, kotlin.jvm.functions.Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static void Scaffold_TvnljyQ(androidx.compose.ui.Modifier p0, kotlin.jvm.functions.Function2 p1, kotlin.jvm.functions.Function2 p2, kotlin.jvm.functions.Function2 p3, kotlin.jvm.functions.Function2 p4, int p5, long p6, long p7, androidx.compose.foundation.layout.WindowInsets p8, kotlin.jvm.functions.Function3 p9, androidx.compose.runtime.Composer p10, int p11, int p12) {
        try {
            SCAFFOLD_TVNLJYQ.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
        } catch (Throwable t) {
            // Writing throw in front lets the catch end the method without the compiler asking for
            // anything after it.
            throw Jvm.rethrow(t);
        }
    }

    private ScaffoldKtJvm() {
    }
}
