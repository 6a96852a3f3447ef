package app.ui4;

import androidx.compose.ui.text.TextLayoutResult;
import functions.Function1;
import lambdas.LambdaBase;
import unit.UnitValue;

/**
 * Shared callback that ignores every text layout. Use INSTANCE rather than new instances.
 */
public final class EmptyTextLayoutCallback extends LambdaBase implements Function1 {
    public static final EmptyTextLayoutCallback INSTANCE = new EmptyTextLayoutCallback(1);

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // A non-TextLayoutResult argument makes the cast throw a ClassCastException.
        TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
        return UnitValue.INSTANCE;
    }

    public EmptyTextLayoutCallback(int i) {
        super(i);
    }
}
