package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** dialogContent's button action when the caller gives none: does nothing. */
public final class DefaultCloseAction extends Lambda implements Function0 {
    public static final DefaultCloseAction INSTANCE = new DefaultCloseAction();

    public DefaultCloseAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
