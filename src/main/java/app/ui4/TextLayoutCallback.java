/*
 * Text layout callback that accepts a TextLayoutResult, does nothing with it and returns Unit.
 */
package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextLayoutCallback extends Lambda implements Function1 {

    public TextLayoutCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Because of this cast, any argument that is not a TextLayoutResult throws
        // ClassCastException.
        TextLayoutResult p1 = (TextLayoutResult) obj;
        return Unit.INSTANCE;
    }

    // Shared instance that ignores the layout result
    public static final TextLayoutCallback DEFAULT = new TextLayoutCallback(1);
}
