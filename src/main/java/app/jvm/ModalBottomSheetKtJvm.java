/*
 * Lets Java call the mangled ModalBottomSheetLayout composable through one static wrapper. The
 * wrapper passes every argument, in order, to a method handle resolved once when the class
 * initializes. Anything the target throws goes to Jvm.rethrow.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material.ModalBottomSheetKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ModalBottomSheetKtJvm {

    private static final MethodHandle MODALBOTTOMSHEETLAYOUT_GS3LGVM = Jvm.find(androidx.compose.material.ModalBottomSheetKt.class, "ModalBottomSheetLayout-Gs3lGvM", void.class, kotlin.jvm.functions.Function3.class, androidx.compose.ui.Modifier.class, androidx.compose.material.ModalBottomSheetState.class, boolean.class, androidx.compose.ui.graphics.Shape.class, float.class, long.class, long.class, long.class, kotlin.jvm.functions.Function2.class, androidx.compose.runtime.Composer.class, int.class, int.class);

    /**
     * The three longs are unboxed Color values and the float is an unboxed Dp. p10 to p12 are the
     * Composer and the int flags that the Compose compiler adds. For invokeExact to succeed, these
     * must keep exactly this order and these types.
     */
    public static void ModalBottomSheetLayout_Gs3lGvM(kotlin.jvm.functions.Function3 p0, androidx.compose.ui.Modifier p1, androidx.compose.material.ModalBottomSheetState p2, boolean p3, androidx.compose.ui.graphics.Shape p4, float p5, long p6, long p7, long p8, kotlin.jvm.functions.Function2 p9, androidx.compose.runtime.Composer p10, int p11, int p12) {
        try {
            MODALBOTTOMSHEETLAYOUT_GS3LGVM.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ModalBottomSheetKtJvm() {
    }
}
