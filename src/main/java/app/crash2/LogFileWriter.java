/*
 * Keeps a size-bounded on-disk log of JSON records in a QueueFile. append adds one record per
 * call, and drainLogs reads every stored element and then empties the file. Both open the
 * QueueFile lazily through openFile, so byteWriter stays null until the first call. If opening
 * fails, byteWriter stays null, the later queue calls throw, and those exceptions are caught and
 * logged. Each record is the toJson text followed by a comma and the platform line separator.
 */
package app.crash2;

import android.text.TextUtils;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.LogInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sdm.SdmWrapper;

public final class LogFileWriter {
    public static final Charset utf8 = Charset.forName("UTF-8");
    public QueueFile byteWriter;
    public int bytesWritten;
    public final File file;

    public LogFileWriter(File file) {
        this.file = file;
    }

    /**
     * Rebuilds a LogInfo from one record with keys context, level and logtime. It returns null for
     * a null or empty string, and also returns null, after logging, when JSON parsing fails or a
     * key is missing.
     */
    public static LogInfo parseLogInfo(LogFileWriter logFileWriter, String str) {
        // This throws NullPointerException when the writer argument is null, even though nothing
        // else here reads it.
        logFileWriter.getClass();
        LogInfo logInfoBuild = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String context = jSONObject.getString("context");
                int level = jSONObject.getInt("level");
                long logTime = jSONObject.getLong("logtime");
                logInfoBuild = new LogInfo.Builder().setLevel(level).setLogtime(logTime).setContext(context).build();
            } catch (JSONException unused) {
                Logger.e("CrashLogFile", "json string to logInfo object error.");
            }
        }
        return logInfoBuild;
    }

    /**
     * A null context is stored as the text "null". Only the context is shortened or altered; level
     * and logtime go in unchanged.
     */
    public static String toJson(int level, long logTime, String context) {
        if (context == null) {
            context = "null";
        }
        // For example, a 5000-char message keeps its first 4046 chars, while a 10-char message is
        // kept whole.
        String strSubstring = context.length() < 4046 ? context : context.substring(0, 4046);
        // CR and LF each become a space, so one record never spans more than the line that append
        // ends with %n.
        String strReplaceAll = strSubstring.replaceAll("\r", " ");
        String strReplaceAll2 = strReplaceAll.replaceAll("\n", " ");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("context", strReplaceAll2);
            jSONObject.put("level", level);
            jSONObject.put("logtime", logTime);
        } catch (JSONException unused) {
            Logger.e("CrashLogFile", "write msg to json error.");
        }
        return jSONObject.toString();
    }

    /**
     * Returns an empty list without opening anything when the file is null or does not exist yet.
     */
    public final ArrayList drainLogs() {
        ArrayList arrayList = new ArrayList();
        File file = this.file;
        if (file != null && file.exists()) {
            openFile();
            try {
                // Each stored element is handed to an SdmWrapper built around this writer and the
                // result list; a failure here is only logged.
                this.byteWriter.forEach(new SdmWrapper(this, arrayList));
            } catch (Exception unused) {
                Logger.e("CrashLogFile", "get log failed.");
            }
            try {
                QueueFile queueFile = this.byteWriter;
                // Clearing runs even when reading failed. It writes an empty header and then
                // mirrors it in the in-memory fields, so the next add starts from an empty queue.
                queueFile.writeHeader(4096, 0, 0, 0);
                queueFile.elementCount = 0;
                queueFile.first = QueueElement.EMPTY;
                queueFile.last = QueueElement.EMPTY;
                // A file that grew past 4096 bytes is cut back to that size and forced to disk.
                if (queueFile.fileLength > 4096) {
                    RandomAccessFile randomAccessFile = queueFile.raf;
                    randomAccessFile.setLength(4096);
                    randomAccessFile.getChannel().force(true);
                }
                queueFile.fileLength = 4096;
            } catch (Exception unused2) {
                Logger.e("CrashLogFile", "clear log failed.");
            }
            Logger.d("CrashLogFile", "crash logInfo length:" + this.bytesWritten);
            // The counter is logged and reset here, and nothing in this class increases it.
            this.bytesWritten = 0;
            Logger.d("CrashLogFile", "crash logInfoList size:" + arrayList.size());
        }
        return arrayList;
    }

    public final void append(int i, long j, String str) {
        openFile();
        try {
            String json = toJson(i, j, str);
            if (!TextUtils.isEmpty(json)) {
                StringBuilder sb = new StringBuilder();
                sb.append(json);
                sb.append(",");
                // The line separator comes from %n, so it is platform-dependent; the bytes are
                // always UTF-8.
                byte[] bytes = String.format(Locale.ENGLISH, "%s%n", sb.toString()).getBytes(utf8);
                this.byteWriter.add(bytes);
                // drop the oldest entries until the file is back under its size limit
                while (true) {
                    QueueFile queueFile = this.byteWriter;
                    // The loop stops once the queue is empty or the used bytes are at most 65526.
                    // For example, if an add lifts usage to 66000, the oldest elements are removed
                    // one at a time until the total fits.
                    if (queueFile.elementCount == 0 || queueFile.usedBytes() <= 65526) {
                        break;
                    }
                    this.byteWriter.remove();
                }
            }
        } catch (Exception unused) {
            Logger.e("CrashLogFile", "write log failed.");
        }
    }

    /**
     * The QueueFile is created only while byteWriter is null. A failure is logged and leaves it
     * null, so the next call tries again.
     */
    public final void openFile() {
        File file = this.file;
        if (this.byteWriter == null) {
            try {
                this.byteWriter = new QueueFile(file);
            } catch (Exception unused) {
                Logger.e("CrashLogFile", "Could not open log file: " + file);
            }
        }
    }
}
