/*
 * Shares one application-wide coroutine scope. Its supervisor job keeps a failing child from
 * cancelling its siblings or the scope, and every coroutine launched in it carries an
 * error-handling context.
 */
package app.ui2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import register.ErrorHandlingContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

public abstract class AppScopes {
    // Background scope limited to two parallel workers.
    public static final ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                .plus(Dispatchers.getDefault().limitedParallelism(2))
            .plus(new ErrorHandlingContext(5)));
}
