/*
 * Holds user-set status key/value pairs and a user id in a process-wide singleton, and saves them
 * through UserMetadataManager into a file named per context. statusInfos copies the map into
 * StatusInfo objects under the instance lock. writeToFile hands that list and the user id to the
 * manager and overwrites the file with the manager's JSON. context, manager and statusMap must be
 * assigned before either method runs.
 */
package app.crash2;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.StatusInfo;
import com.huawei.agconnect.crash.internal.log.UserMetadataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;


import storage.DbCopy;

public final class UserMetadataWriter {
    public static final UserMetadataWriter instance = new UserMetadataWriter();
    public Context context;
    public UserMetadataManager manager;
    public HashMap statusMap;
    public String userId;

    /**
     * Null becomes an empty string. Other values are trimmed and then capped at 1024 chars, so a
     * 2000-char value keeps its first 1024.
     */
    public static String trimValue(String str) {
        if (str == null) {
            return "";
        }
        String strTrim = str.trim();
        return strTrim.length() > 1024 ? strTrim.substring(0, 1024) : strTrim;
    }

    public final ArrayList statusInfos() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            // Keys and values are cast to String, so an entry of any other type throws
            // ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) this.statusMap.entrySet()) {
                StatusInfo statusInfo = new StatusInfo();
                statusInfo.setKey((String) entry.getKey());
                statusInfo.setValue((String) entry.getValue());
                arrayList.add(statusInfo);
            }
        }
        return arrayList;
    }

    public final void writeToFile() {
        // The directory and file name are derived from the context before the lock is taken.
        File fileDirFor = DbCopy.dirFor(this.context, ".AGCCrashUserMetadata");
        String strFileNameFor = DbCopy.fileNameFor(this.context, "AGConnect-usermetadata_");
        // statusInfos enters this same monitor again, which works because Java monitors are
        // reentrant.
        synchronized (this) {
            ArrayList arrayListStatusInfos = statusInfos();
            this.manager.setStatusInfos(arrayListStatusInfos);
            this.manager.setUserId(this.userId);
            File file = new File(fileDirFor, strFileNameFor);
            java.io.Writer sink = null;
            try {
                try {
                    // With append set to false the file is truncated, so each call replaces the
                    // whole previous content.
                    FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                    // Text is encoded with the platform default charset.
                    sink = new java.io.OutputStreamWriter(fileOutputStream, Charset.defaultCharset());
                    sink.write(this.manager.toJsonString());
                } catch (FileNotFoundException unused) {
                    com.huawei.agconnect.common.api.Logger.e("UserMetadata", "FileNotFoundException");
                } catch (IOException unused2) {
                    com.huawei.agconnect.common.api.Logger.e("UserMetadata", "IOException");
                }
            } finally {
                // The writer buffers, so close is what flushes the JSON. A failing close is
                // therefore logged as a failed write. sink stays null if the stream could not be
                // opened.
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (IOException unused3) {
                        com.huawei.agconnect.common.api.Logger.e("UserMetadata", "write metadata to file failed");
                    }
                }
            }
        }
    }

    /** Writes the metadata through to its file (writeToFile), after a custom key changed. */
    public final void persist() {
        writeToFile();
    }
}
