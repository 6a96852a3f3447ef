/*
 * Coroutine body that writes a byte array to a file, trying up to attempts times. Each attempt may
 * first preallocate space through DbCopy when DeviceConstants.isEnabledA is set. It then makes
 * sure the target directory exists and is writable, writes and flushes the whole array, and
 * returns after the first success. A failed write is logged and the loop moves on; with attempts
 * zero or negative nothing is written.
 */
package app.search;

import android.content.Context;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.storage.DbCopy;
import io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] data;
    public final Tracker owner;
    public final int attempts;
    public final File file;
    public final File dir;

    public CacheFileWriter(byte[] data, Tracker owner, int attempts, File file, File dir, Continuation completion) {
        super(2, completion);
        this.data = data;
        this.owner = owner;
        this.attempts = attempts;
        this.file = file;
        this.dir = dir;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheFileWriter(data, owner, attempts, file, dir, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the given completion and runs its body at once; Unit is
        // returned whatever the body did.
        CacheFileWriter writer = (CacheFileWriter) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        File dir = this.dir;
        // A failed resume value is rethrown before anything is written.
        ResultKt.throwOnFailure(value);
        byte[] data = this.data;
        int length = data.length;
        Context context = owner.appContext;
        int attempt = 0;
        while (true) {
            if (attempt >= attempts) {
                return Unit.INSTANCE;
            }
            boolean checkStorage = DeviceConstants.isEnabledA;
            File file = this.file;
            Throwable spaceError;
            if (checkStorage) {
                // The space asked for is twice the data length plus 9216; for 1000 bytes, (1000 +
                // 9216) << 1 = 20432. A returned error is logged only if the write also fails.
                spaceError = DbCopy.preallocate(context, file, (long) (length + 9216) << 1);
            } else {
                spaceError = null;
            }
            write: {
                FileOutputStream stream = null;
                try {
                    // Gives up on this attempt when the target directory can't be made usable.
                    if ((!dir.exists()
                            || !dir.isDirectory() && (!kotlin.io.FilesKt.deleteRecursively(dir) || !dir.mkdirs() && !dir.mkdirs() && !dir.exists()))
                            && !dir.mkdirs() && !dir.mkdirs() && !dir.exists() || !dir.canWrite()) {
                        // Leaving here skips logging and counts as a failed attempt.
                        break write;
                    }
                    stream = new FileOutputStream(file);
                    stream.write(data, 0, length);
                    stream.flush();
                } catch (Throwable e) {
                    if (stream != null) {
                        IoUtils.closeQuietly(stream);
                    }
                    try {
                        // The preallocation error is logged in place of the write error only when
                        // the write error has no cause and the preallocation error has one.
                        if (e.getCause() != null || spaceError == null || spaceError.getCause() == null) {
                            spaceError = e;
                        }
                        AppState.logError(spaceError);
                        break write;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
                IoUtils.closeQuietly(stream);
                return Unit.INSTANCE;
            }
            attempt++;
        }
    }
}
