package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The click of a clickable icon that is given none: it does nothing. */
public final class DefaultClickAction extends Lambda implements Function0 {
    public static final DefaultClickAction INSTANCE = new DefaultClickAction();

    public DefaultClickAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
