package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The positioned click of a clickable icon that is given none: it ignores the position and size. */
public final class DefaultClickAtAction extends Lambda implements Function2 {
    public static final DefaultClickAtAction INSTANCE = new DefaultClickAtAction();

    public DefaultClickAtAction() {
        super(2);
    }

    @Override
    public final Object invoke(Object offset, Object size) {
        return Unit.INSTANCE;
    }
}
