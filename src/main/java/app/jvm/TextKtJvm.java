/*
 * Lets Java call three variants of Material3's Text composable whose JVM names carry hash
 * suffixes. Two variants share the JVM name Text--4IGK_g and are told apart only by parameter
 * types: one takes an AnnotatedString and a Map, the other a String and an int where the Map was.
 * Each handle is resolved once at class initialization, and its method forwards every argument
 * unchanged, Composer and trailing ints included.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.material3.TextKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextKtJvm {

    /**
     * The _1 and _2 field suffixes only keep the two handles for the same JVM name apart; the type
     * lists decide which library method each one resolves to.
     */
    private static final MethodHandle TEXT__4IGK_G_1 = Jvm.find(androidx.compose.material3.TextKt.class, "Text--4IGK_g", void.class, androidx.compose.ui.text.AnnotatedString.class, androidx.compose.ui.Modifier.class, long.class, long.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, java.util.Map.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.text.TextStyle.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    /**
     * p0 through p16 follow the library's declared order; the many long and int arguments cannot
     * be reordered safely because invokeExact checks only their types, not their meaning.
     */
    public static void Text__4IGK_g(androidx.compose.ui.text.AnnotatedString p0, androidx.compose.ui.Modifier p1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, java.util.Map p14, kotlin.jvm.functions.Function1 p15, androidx.compose.ui.text.TextStyle p16, androidx.compose.runtime.Composer p17, int p18, int p19, int p20) {
        try {
            TEXT__4IGK_G_1.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Differs from the first Text--4IGK_g handle in p0 being a String and p14 an int rather than a
     * Map.
     */
    private static final MethodHandle TEXT__4IGK_G_2 = Jvm.find(androidx.compose.material3.TextKt.class, "Text--4IGK_g", void.class, java.lang.String.class, androidx.compose.ui.Modifier.class, long.class, long.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.text.TextStyle.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    /**
     * Java overloading picks this method over the AnnotatedString one from p0's static type, so a
     * bare null for p0 needs a cast to choose between them.
     */
    public static void Text__4IGK_g(java.lang.String p0, androidx.compose.ui.Modifier p1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, kotlin.jvm.functions.Function1 p15, androidx.compose.ui.text.TextStyle p16, androidx.compose.runtime.Composer p17, int p18, int p19, int p20) {
        try {
            TEXT__4IGK_G_2.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Text-IbK3jfQ takes both an int p14 and a Map p15, one parameter more than the Text--4IGK_g
     * variants.
     */
    private static final MethodHandle TEXT_IBK3JFQ = Jvm.find(androidx.compose.material3.TextKt.class, "Text-IbK3jfQ", void.class, androidx.compose.ui.text.AnnotatedString.class, androidx.compose.ui.Modifier.class, long.class, long.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontFamily.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.text.style.TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, java.util.Map.class, kotlin.jvm.functions.Function1.class, androidx.compose.ui.text.TextStyle.class, androidx.compose.runtime.Composer.class, int.class, int.class, int.class);

    public static void Text_IbK3jfQ(androidx.compose.ui.text.AnnotatedString p0, androidx.compose.ui.Modifier p1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, java.util.Map p15, kotlin.jvm.functions.Function1 p16, androidx.compose.ui.text.TextStyle p17, androidx.compose.runtime.Composer p18, int p19, int p20, int p21) {
        try {
            // Twenty-two arguments pass through in place, each with exactly the static type listed
            // for TEXT_IBK3JFQ.
            TEXT_IBK3JFQ.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Private so the class serves only as a holder of static calls.
     */
    private TextKtJvm() {
    }
}
