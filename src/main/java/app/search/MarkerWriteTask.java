/*
 * Runs as a coroutine body that writes the marker bytes to the broken-preferences flag file. It
 * resolves that file once and caches it in PreferenceStore.brokenFlagFile so later runs reuse it.
 * create copies context and marker into a fresh instance bound to the given continuation, and
 * invoke builds that instance and runs invokeSuspend on it.
 */
package app.search;

import android.content.Context;

import app.flow.AppState;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the marker that tells the preferences provider rejected a write
 * (PreferenceStore.brokenFlagFile, "prefs_broken" in the files folder when none is set yet).
 */
public final class MarkerWriteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final byte[] marker;

    public MarkerWriteTask(Context context, byte[] marker, Continuation continuation) {
        // The arity 2 matches the two arguments of invoke: the scope and the continuation.
        super(2, continuation);
        this.context = context;
        this.marker = marker;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MarkerWriteTask(this.context, this.marker, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MarkerWriteTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in on resumption is rethrown here before any file work starts.
        ResultKt.throwOnFailure(result);
        File file = PreferenceStore.brokenFlagFile;
        // The first run in a process builds the file under the app's files folder and caches it
        // for later runs.
        if (file == null) {
            file = new File(this.context.getFilesDir(), "prefs_broken");
            PreferenceStore.brokenFlagFile = file;
        }
        // Opening the stream truncates an existing file, so the file ends up holding only the
        // marker bytes.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(this.marker);
        } catch (Throwable e) {
            // Write errors are logged and not rethrown, so the coroutine completes with Unit
            // either way.
            AppState.logError(e);
        }
        return Unit.INSTANCE;
    }
}
