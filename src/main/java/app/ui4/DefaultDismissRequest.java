/*
 * Shared singleton no-op: one stateless instance serves every caller, and the visibility value it
 * is handed is ignored while Unit is returned.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** roundedSurfaceWithContent's onDismissRequest when the caller gives none: does nothing. */
public final class DefaultDismissRequest extends Lambda implements Function1 {
    public static final DefaultDismissRequest INSTANCE = new DefaultDismissRequest();

    public DefaultDismissRequest() {
        super(1);
    }

    @Override
    public final Object invoke(Object visible) {
        return Unit.INSTANCE;
    }
}
