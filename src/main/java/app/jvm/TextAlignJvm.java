package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.style.TextAlign whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextAlignJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.text.style.TextAlign.class, "box-impl", androidx.compose.ui.text.style.TextAlign.class, int.class);

    public static androidx.compose.ui.text.style.TextAlign box_impl(int p0) {
        try {
            return (androidx.compose.ui.text.style.TextAlign) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextAlignJvm() {
    }
}
