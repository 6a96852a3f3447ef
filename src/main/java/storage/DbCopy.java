package storage;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * Where the crash records live: a folder under the app's files directory, and file names that
 * carry the process name so that two processes never share a file.
 */
public final class DbCopy {
    private DbCopy() {
    }

    /** The folder name under the files directory, made when missing. */
    public static File dirFor(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The prefix followed by the process name, ':' replaced so that it is a plain file name. */
    public static String fileNameFor(Context context, String prefix) {
        String process = Application.getProcessName();
        if (process == null) {
            process = context.getPackageName();
        }
        return prefix + process.replace(':', '_');
    }

    /** The application context of this process, or null before the application exists. */
    public static Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
