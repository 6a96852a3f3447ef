/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the mode set by the
 * constructor. Mode 6 holds a task pool and a delay pool, and mode 9 holds a hex alphabet and its
 * decoding table. Mode 1 holds two text views, mode 2 a log list and its writer, and mode 3 an
 * upload client and its executor. Every other mode gets a fresh Sdm in secondary. Each method
 * casts the slots to the types its own mode expects, so calling it on a wrapper of another mode
 * throws ClassCastException.
 */
package sdm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crash2.LogFileWriter;
import app.logging.Logger2;
import app.resources2.ViewIds;
import app.ui.MultiTaskRunnable;
import app.ui2.TypefaceUtils;
import callback.OrderResponseHandler;
import com.huawei.location.sdm.Sdm;
import executor.ExecutorHolder;
import executor.ScrollRunnables;
import overlay.OverlayController;
import overlay.TapListener;
import sdmconfig.DatabaseHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SdmWrapper implements app.crash2.QueueFile.ElementVisitor {

    /**
     * Selects what the slots hold; stop() treats mode 0 separately from all other values.
     */
    public int mode;

    /**
     * Examples by mode: a ThreadPoolExecutor in mode 6, the alphabet bytes in mode 9, the name
     * view in mode 1, the record list in mode 2, and the OrderResponseHandler that stop() reads.
     */
    public Object primary;

    /**
     * Examples by mode: a ScheduledThreadPoolExecutor in mode 6, the 128-entry decoding table in
     * mode 9, the LogFileWriter in mode 2, and the Sdm, OverlayController or version string used
     * by other callers.
     */
    public Object secondary;

    /** Mode 3: the executor that upload requests and their callbacks run on. */
    public Object callbackExecutor;

    public SdmWrapper() {
        // The no-argument form builds the mode-6 executor pair.
        this(6);
    }

    public SdmWrapper(int mode) {
        this.mode = mode;
        // Mode 6: task executors, mode 9: hex decoding table, otherwise an Sdm instance.
        if (mode == 6) {
            // With an unbounded queue, tasks wait in line once ten threads are busy. Idle threads,
            // core ones included, end after 60 seconds.
            this.primary = new ThreadPoolExecutor(10, 100, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ScrollRunnables("Location-Task", 1));
            ((ThreadPoolExecutor) this.primary).allowCoreThreadTimeOut(true);
            // Ten core threads serve delayed tasks, and they may also end after 60 idle seconds.
            this.secondary = new ScheduledThreadPoolExecutor(10, new ScrollRunnables("Loc-Task-Delay", 1));
            ((ScheduledThreadPoolExecutor) this.secondary).setKeepAliveTime(60L, TimeUnit.SECONDS);
            ((ScheduledThreadPoolExecutor) this.secondary).allowCoreThreadTimeOut(true);
            return;
        }
        // Any mode other than 6 or 9, including 0, clears primary and puts a new Sdm in secondary.
        if (mode != 9) {
            this.primary = null;
            this.secondary = null;
            this.secondary = new Sdm();
            return;
        }
        this.primary = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        // One entry per 7-bit character code, so decodeHex can index the table with a char below
        // 128.
        this.secondary = new byte[128];
        int index = 0;
        while (true) {
            byte[] decodeTable = (byte[]) this.secondary;
            if (index >= decodeTable.length) {
                break;
            }
            // -1 marks codes that are not digits; decodeHex detects it because it makes the
            // combined value negative.
            decodeTable[index] = -1;
            index++;
        }
        int digit = 0;
        while (true) {
            byte[] alphabet = (byte[]) this.primary;
            if (digit >= alphabet.length) {
                // Upper-case hex digits decode like the lower-case ones.
                byte[] table = (byte[]) this.secondary;
                table[65] = table[97];
                table[66] = table[98];
                table[67] = table[99];
                table[68] = table[100];
                table[69] = table[101];
                table[70] = table[102];
                return;
            }
            ((byte[]) this.secondary)[alphabet[digit]] = (byte) digit;
            digit++;
        }
    }

    public SdmWrapper(int mode, int extra) {
        // Only the mode is set; both slots stay null until a caller fills them.
        this.mode = mode;
    }

    public SdmWrapper(ViewGroup viewGroup) {
        this.mode = 1;
        findViews(viewGroup);
    }

    /**
     * Mode 2 collects LogInfo records read through the visitor callback into the given list.
     */
    public SdmWrapper(LogFileWriter logFileWriter, ArrayList arrayList) {
        this.mode = 2;
        this.secondary = logFileWriter;
        this.primary = arrayList;
    }

    /**
     * Mode 2 reads one stored log record: the JSON line up to its trailing comma becomes a LogInfo
     * in the list; a line that does not parse is skipped.
     */
    @Override
    public final void read(java.io.InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        // InputStream.read may return fewer bytes than asked, so it loops; at end of stream it
        // stops early and only the bytes read are decoded.
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String line = new String(bytes, 0, read, LogFileWriter.utf8).trim();
        if (line.endsWith(",")) {
            line = line.substring(0, line.length() - 1);
        }
        Object info = LogFileWriter.parseLogInfo((LogFileWriter) this.secondary, line);
        // Records that LogFileWriter cannot parse return null and are dropped without error.
        if (info != null) {
            ((ArrayList) this.primary).add(info);
        }
    }

    public SdmWrapper(Object second, int mode) {
        this.mode = mode;
        // Primary stays null; SdmVersionChecker, for example, reads a String from secondary.
        this.secondary = second;
    }

    public SdmWrapper(Object first, Object second, int mode) {
        this.mode = mode;
        this.primary = first;
        this.secondary = second;
        // Mode 3 sends crash uploads: an HTTP client and the executor its requests run on.
        if (mode == 3) {
            this.callbackExecutor = second;
        }
    }

    public static boolean isSdmFileExist() {
        // Static: it checks only the fixed DatabaseHandle.path and uses no wrapper state.
        File file = new File(DatabaseHandle.path);
        Logger2.logInfo("SdmFileManager", "the file isFileExist is " + file.exists());
        return file.exists();
    }

    /**
     * Decodes the first length characters of hex into length/2 bytes using the mode-9 table in
     * secondary. For example, if the two characters map to 4 and 15, the byte is (4 << 4) | 15 =
     * 79.
     */
    public final byte[] decodeHex(int length, String hex) {
        try {
            // Rejects a negative length or one longer than the string before any character is
            // read.
            if (length < 0 || hex.length() - length < 0) {
                throw new IndexOutOfBoundsException("invalid offset and/or length specified");
            }
            // An odd count such as 3 would leave half a byte, so it is refused.
            if ((length & 1) != 0) {
                throw new IOException("a hexadecimal encoding must have an even number of characters");
            }
            int byteCount = length >>> 1;
            byte[] out = new byte[byteCount];
            int pos = 0;
            for (int index = 0; index < byteCount; index++) {
                byte[] table = (byte[]) this.secondary;
                int next = pos + 1;
                // Characters at code 128 or above would index past the table, so they are checked
                // before the lookup.
                if (hex.charAt(pos) >= table.length || hex.charAt(next) >= table.length) {
                    throw new IOException("invalid characters encountered in Hex string");
                }
                int value = (table[hex.charAt(pos)] << 4) | table[hex.charAt(next)];
                // A -1 entry always makes the result negative: -1 << 4 is -16, so any high -1
                // stays below zero, and OR with a low -1 gives -1.
                if (value < 0) {
                    throw new IOException("invalid characters encountered in Hex string");
                }
                // Values from 0 to 255 fit by wrapping, so 200 is stored as -56.
                out[index] = (byte) value;
                pos = next + 1;
            }
            return out;
        } catch (Throwable thrown) {
            // Rethrows the IOException or IndexOutOfBoundsException unchanged; the throw is never
            // reached and only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 6 only: a rejected task or any other throwable is logged and dropped, and the runnable
     * does not run.
     */
    public final void execute2(Runnable runnable) {
        try {
            ((ThreadPoolExecutor) this.primary).execute(runnable);
        } catch (Throwable error) {
            Logger2.logErrorToFile("ExecutorUtil", "ExecutorUtil fatal error");
        }
    }

    public final boolean isAvailable(int index) {
        OverlayController overlayController = (OverlayController) this.secondary;
        TapListener tapListener = overlayController.tapListener;
        // Returns false when no tap listener is set; otherwise the index is mapped through
        // mapPoint and passed to the listener.
        return tapListener != null && tapListener.onTap(overlayController.mapPoint(index));
    }

    public final void findViews(ViewGroup viewGroup) {
        // Walks children from last to first and recurses into nested groups. If an id occurs more
        // than once, the view visited last, nearest the start, is the one kept.
        for (int childIndex = viewGroup.getChildCount() - 1; -1 < childIndex; childIndex--) {
            View childAt = viewGroup.getChildAt(childIndex);
            int id = childAt.getId();
            if (id == ViewIds.Name) {
                TextView nameView = (TextView) childAt;
                TypefaceUtils.setRegular(nameView);
                this.primary = nameView;
            } else if (id == ViewIds.Comment) {
                TextView commentView = (TextView) childAt;
                TypefaceUtils.setRegular(commentView);
                this.secondary = commentView;
            } else if (childAt instanceof ViewGroup) {
                findViews((ViewGroup) childAt);
            }
        }
    }

    public final void stop() {
        switch (this.mode) {
            case 0:
                // Mode 0 does no work here; it hands a MultiTaskRunnable tagged 5 to the shared
                // ExecutorHolder.
                ExecutorHolder.instance.execute2(new MultiTaskRunnable(this, 5));
                return;
            default:
                OrderResponseHandler orderResponseHandler = (OrderResponseHandler) this.primary;
                // A wrapper whose handler is already cleared, including one that was stopped
                // before, returns at this point.
                if (orderResponseHandler == null) {
                    Logger2.logInfo("SdmWrapper", "no need stop");
                    return;
                }
                Sdm sdm = (Sdm) this.secondary;
                if (sdm == null) {
                    Logger2.logError("SdmWrapper", "no sdm to stop");
                    return;
                }
                // Message 2 carrying the handler is sent only when c and g are both set and g
                // reports alive; f is quit either way.
                if (sdm.c != null && sdm.g != null && sdm.g.isAlive()) {
                    int crowdsourcingState = com.huawei.location.crowdsourcing.do_.c;
                    sdm.c.obtainMessage(2, orderResponseHandler).sendToTarget();
                }
                sdm.f.quitSafely();
                sdm.f = null;
                // Clearing the handler makes a later stop() a logged no-op.
                this.primary = null;
                Logger2.logInfo("SdmWrapper", "sdm stop success");
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the cast does nothing at run time and the original
        // throwable propagates as-is.
        throw (T) thrown;
    }
}
