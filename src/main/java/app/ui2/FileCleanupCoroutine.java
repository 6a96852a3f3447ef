package app.ui2;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.io.FilesKt;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FileCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final File file;

    public FileCleanupCoroutine(File file, Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FileCleanupCoroutine(file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, then returns the SUSPENDED marker.
        FileCleanupCoroutine create = (FileCleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        create.invokeSuspend(suspended);
        return suspended;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked before any file is touched.
        ResultKt.throwOnFailure(obj);
        FilesKt.deleteRecursively(file);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
