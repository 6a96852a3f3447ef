package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.text.selection.TextSelectionColors that Java
 * can't reach: its constructor, synthetic since it takes two Color values.
 */
public final class TextSelectionColorsJvm {

    private static final MethodHandle NEW = Jvm.findConstructor(androidx.compose.foundation.text.selection.TextSelectionColors.class, long.class, long.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    public static androidx.compose.foundation.text.selection.TextSelectionColors new_(long handleColor, long backgroundColor) {
        try {
            return (androidx.compose.foundation.text.selection.TextSelectionColors) NEW.invokeExact(handleColor, backgroundColor, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextSelectionColorsJvm() {
    }
}
