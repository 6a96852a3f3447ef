package app.flow;

import register.ErrorHandlingContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Holds one process-wide scope, built once when the class loads.
 */
public abstract class SharedScope {
    public static final ContextScope scope;

    static {
        r9.instanceof_ defaultContext = f8.aux.b();
        scope = CoroutineScopeKt.CoroutineScope(g4.if_.B(defaultContext, x9.Byte.c.N(4)).m(new ErrorHandlingContext(3)));
    }
}
