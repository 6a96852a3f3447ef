/*
 * Coroutine body that writes a string as UTF-8 to a file, replacing any earlier contents. When
 * DeviceConstants.isEnabledA is set, it first calls DbCopy.preallocate with a size derived from
 * the byte count. The Throwable that call returns is kept only to choose which error gets
 * reported. Failures are passed to AppState.reportThrowable rather than thrown, and the stream is
 * closed in both outcomes.
 */
package app.sbp;

import androidx.appcompat.app.AppCompatActivity;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.storage.DbCopy;
import app.update.CommonUtils;

import kotlin.ResultKt;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WriteBytesToFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File target;

    public final AppCompatActivity activity;

    public final String content;

    public WriteBytesToFile(String str, AppCompatActivity appCompatActivity, File file, Continuation value1) {
        super(2, value1);
        this.content = str;
        this.activity = appCompatActivity;
        this.target = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation gVar) {
        return new WriteBytesToFile(this.content, this.activity, this.target, gVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((WriteBytesToFile) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Throwable primary = null;
        FileOutputStream outputStream = null;

        try {
            byte[] bytesContent = this.content.getBytes(StandardCharsets.UTF_8);
            File targetFile = this.target;

            if (DeviceConstants.isEnabledA) {
                // The requested size is the byte count plus 9216, doubled: a 1000-byte string
                // gives (1000 + 9216) << 1 = 20432.
                primary = DbCopy.preallocate(this.activity, targetFile, (long) (bytesContent.length + 9216) << 1);
            }

            // Passing false opens the file in overwrite mode, truncating whatever it held.
            outputStream = new FileOutputStream(targetFile, false);
            outputStream.write(bytesContent, 0, bytesContent.length);
            outputStream.flush();
        } catch (Throwable troww) {
            // Prefer the preallocation failure when it carries a cause and the write error does not
            Throwable reported = troww;
            if (primary != null && primary.getCause() != null && troww.getCause() == null) {
                reported = primary;
            }
            AppState.reportThrowable(reported);
        } finally {
            // outputStream is still null here if the failure happened before the stream was
            // opened.
            CommonUtils.closeQuietly(outputStream);
        }

        return Unit.INSTANCE;
    }
}
