/*
 * Lets Java call Material3's Snackbar composable under its hash-suffixed JVM name, forwarding all
 * twelve arguments through a handle resolved once at class initialization.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.SnackbarKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class SnackbarKtJvm {

    private static final MethodHandle SNACKBAR_SDKTQ54 = Jvm.find(androidx.compose.material3.SnackbarKt.class, "Snackbar-sDKtq54", void.class, androidx.compose.material3.SnackbarData.class, androidx.compose.ui.Modifier.class, boolean.class, androidx.compose.ui.graphics.Shape.class, long.class, long.class, long.class, long.class, long.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    public static void Snackbar_sDKtq54(androidx.compose.material3.SnackbarData p0, androidx.compose.ui.Modifier p1, boolean p2, androidx.compose.ui.graphics.Shape p3, long p4, long p5, long p6, long p7, long p8, androidx.compose.runtime.Composer p9, int p10, int p11) {
        try {
            // The five consecutive longs p4 to p8 share one type, so invokeExact would accept them
            // in any order; they must follow the library's declared parameter order.
            SNACKBAR_SDKTQ54.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private SnackbarKtJvm() {
    }
}
