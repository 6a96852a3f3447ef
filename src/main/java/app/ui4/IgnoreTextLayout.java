/*
 * Shared no-op callback of one argument. It casts the argument to TextLayoutResult, ignores it and
 * returns Unit, so it can fill a text-layout callback slot that needs no reaction.
 */
package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreTextLayout extends Lambda implements Function1 {
    public static final IgnoreTextLayout INSTANCE = new IgnoreTextLayout(1);

    public IgnoreTextLayout(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        TextLayoutResult result = (TextLayoutResult)obj;
        return Unit.INSTANCE;
    }
}
