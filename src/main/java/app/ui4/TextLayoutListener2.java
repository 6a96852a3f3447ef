/*
 * A shared single-argument text layout callback. invoke casts its argument to TextLayoutResult and
 * returns Unit, so a non-null argument of another type fails the cast.
 */
package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextLayoutListener2 extends Lambda implements Function1 {
    public static final TextLayoutListener2 instance = new TextLayoutListener2(1);

    @Override
    public final Object invoke(Object $result) {
        TextLayoutResult it = (TextLayoutResult) $result;
        return kotlin.Unit.INSTANCE;
    }

    public TextLayoutListener2(int $receiver) {
        super($receiver);
    }
}
