/*
 * Provides one process-wide coroutine scope whose supervisor job keeps a failing child from
 * cancelling its siblings; its work runs on the IO dispatcher, at most four tasks at a time.
 */
package app.flow;

import register.ErrorHandlingContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

public abstract class SharedScope {
    public static final ContextScope scope;

    static {
        CompletableJob defaultContext = SupervisorKt.SupervisorJob(null);
        scope = (ContextScope) CoroutineScopeKt.CoroutineScope(defaultContext.plus(Dispatchers.getIO().limitedParallelism(4)).plus(new ErrorHandlingContext(3)));
    }
}
