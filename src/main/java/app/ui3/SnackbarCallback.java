package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The end of a snackbar: variant 1 is its action, pressed; variant 2 is its dismissal. Both tell
 * onResult, with true for the action.
 */
public final class SnackbarCallback extends Lambda implements Function0 {
    public final int variant;
    public final Function1 onResult;

    public SnackbarCallback(int variant, Function1 onResult) {
        super(0);
        this.variant = variant;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        onResult.invoke(variant == 1);
        return Unit.INSTANCE;
    }
}
