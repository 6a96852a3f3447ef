/*
 * Coroutine body that writes a byte array to the "preferences_broken" file in the app's files
 * directory, creating that File and caching it in PreferenceStore.brokenFlagFile on first use.
 * When DeviceConstants.isEnabledF is set, FileCopier.copyFile runs first. Any throwable it raises
 * is logged and the write is skipped. An error it returns is kept, and may be logged instead of a
 * later write error. The stream is closed in the finally block on every path.
 */
package app.search;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.update.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WritePreferencesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final byte[] bytes;

    public WritePreferencesCoroutine(Context context, byte[] bytes, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WritePreferencesCoroutine(this.context, this.bytes, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WritePreferencesCoroutine coroutine = (WritePreferencesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File file = PreferenceStore.brokenFlagFile;
        Context context = this.context;
        if (file == null) {
            file = new File(context.getFilesDir(), "preferences_broken");
            PreferenceStore.brokenFlagFile = file;
        }
        FileOutputStream outputStream = null;
        try {
            Throwable copyError;
            try {
                boolean isFileEnabled = DeviceConstants.isEnabledF;
                byte[] bArr = this.bytes;
                // copyFile gets (length + 9216) << 1 as its long argument, e.g. 1000 bytes give
                // 20432. The sum is computed as an int and widened to long before the shift. With
                // isEnabledF false, copyError is null.
                copyError = isFileEnabled ? files.FileCopier.copyFile(context, file, (long) (bArr.length + 9216) << 1) : null;
            } catch (Throwable prepareError) {
                AppState.logError(prepareError);
                return Unit.INSTANCE;
            }
            try {
                byte[] bArr = this.bytes;
                outputStream = new FileOutputStream(file);
                outputStream.write(bArr);
                outputStream.flush();
            } catch (Throwable writeError) {
                // Prefer the copy error when only it carries a cause
                if (copyError != null) {
                    // Cases: a copy error without a cause yields the write error; both with causes
                    // yields the write error; only the copy error with a cause yields the copy
                    // error.
                    if (copyError.getCause() == null || writeError.getCause() != null) {
                        copyError = writeError;
                    }
                    writeError = copyError;
                }
                // Without a copy error the write error itself is logged; a copy error returned
                // alongside a successful write is never logged.
                AppState.logError(writeError);
            }
        } finally {
            // This also runs on the early return after a prepare failure, when outputStream is
            // still null.
            CommonUtils.closeQuietly(outputStream);
        }
        return Unit.INSTANCE;
    }
}
