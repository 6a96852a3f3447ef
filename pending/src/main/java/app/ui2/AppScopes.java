package app.ui2;

import kotlinx.coroutines.Dispatchers;
import register.ErrorHandlingContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Built once when the class loads and shared by all users.
 */
public abstract class AppScopes {
    // Background scope limited to two parallel workers.
    public static final ContextScope scope = CoroutineScopeKt.CoroutineScope(g4.if_.B(
                Dispatchers.getDefault(),
                Dispatchers.getDefault().N(2))
            .m(new ErrorHandlingContext(5)));
}
