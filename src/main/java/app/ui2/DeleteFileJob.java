/*
 * Coroutine body that deletes a file, or a whole directory tree, when run. invoke builds a fresh
 * copy bound to the given continuation through create and runs it straight away. invokeSuspend
 * first checks the incoming result, so a failed resume rethrows rather than deleting anything.
 */
package app.ui2;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeleteFileJob deleteFileJob = (DeleteFileJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deleteFileJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        kotlin.io.FilesKt.deleteRecursively(this.file);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteFileJob(this.file, completion);
    }

    public DeleteFileJob(File file, Continuation completion) {
        // Arity 2 matches the scope-and-continuation pair that invoke receives.
        super(2, completion);
        this.file = file;
    }
}
