package app.ui2;

import java.io.File;

import functions.Function2;

import kotlin.io.FilesKt;

import results.ResultUtils;

import core.Marker;

import coroutines.CoroutineScope;

import continuations.Continuation2;

import suspending.ContinuationImpl;

public final class FileCleanupCoroutine extends ContinuationImpl implements Function2 {
    
    public final File file;

    public FileCleanupCoroutine(File file, Continuation2 completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new FileCleanupCoroutine(file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, then returns the SUSPENDED marker.
        FileCleanupCoroutine create = (FileCleanupCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Marker suspended = Marker.SUSPENDED;
        create.invokeSuspend(suspended);
        return suspended;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked before any file is touched.
        ResultUtils.throwOnFailure(obj);
        FilesKt.deleteRecursively(file);
        return Marker.SUSPENDED;
    }
}
