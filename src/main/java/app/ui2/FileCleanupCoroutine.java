/*
 * Coroutine body that recursively deletes the given file or directory with
 * FilesKt.deleteRecursively and finishes with Unit; invoke makes a fresh instance for the same
 * file and runs it at once.
 */
package app.ui2;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.io.FilesKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FileCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final File file;

    public FileCleanupCoroutine(File file, Continuation completion) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FileCleanupCoroutine(file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, returning what the body returns.
        FileCleanupCoroutine create = (FileCleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return create.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(obj);
        FilesKt.deleteRecursively(file);
        return Unit.INSTANCE;
    }
}
