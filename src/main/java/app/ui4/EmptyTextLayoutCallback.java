/*
 * A shared, stateless callback that casts its argument to TextLayoutResult, ignores it and returns
 * Unit; a non-null argument of another type makes the cast throw.
 */
package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyTextLayoutCallback extends Lambda implements Function1 {
    public static final EmptyTextLayoutCallback INSTANCE = new EmptyTextLayoutCallback(1);

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
        return Unit.INSTANCE;
    }

    public EmptyTextLayoutCallback(int i) {
        super(i);
    }
}
