package crash;

import android.util.Log;

import com.google.gson.Gson;
import com.huawei.agconnect.crash.internal.bean.EventBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * The crash event store and log sink: events are written as JSON files named by their time, and
 * log lines go to the Android log.
 */
public final class CrashStoreImpl {
    public static final Logger fileLogger = Logger.getLogger("CrashFileLogger");
    private static final Gson GSON = new Gson();
    public final int kind;

    public CrashStoreImpl(int kind) {
        this.kind = kind;
    }

    public void log(int level, String tag, String message) {
        Log.println(level, tag, String.valueOf(message));
    }

    /** Returns the written file, or null when it could not be written. */
    public File writeEvent(EventBody body, File dir) {
        if (body == null || dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        long stamp = System.currentTimeMillis();
        File file;
        try {
            while (!(file = new File(dir, stamp + ".event")).createNewFile()) {
                stamp++;
            }
        } catch (IOException e) {
            return null;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(GSON.toJson(body));
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /** The event files of the folder, oldest first when asked, else newest first. */
    public List listEventFiles(boolean oldestFirst, File dir) {
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".event"));
        if (files == null) {
            return new ArrayList();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        if (!oldestFirst) {
            Collections.reverse(list);
        }
        return list;
    }
}
