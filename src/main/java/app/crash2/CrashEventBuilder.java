/*
 * Turns a Throwable into a crash Event plus header and stores both in an EventBody the caller
 * supplies. fillEventBody gathers device info, then either the cause chain or a single rewritten
 * exception. When asked, it also adds every thread with a non-empty stack, then the user id and
 * status entries from UserMetadataWriter, and any logs drained from LogFileHolder's writer.
 * classifyError picks the path by looking for a bracketed marker in the throwable's text.
 */
package app.crash2;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.HeaderInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.ThreadInfo;

import java.util.ArrayList;
import java.util.Map;

public abstract class CrashEventBuilder {
        /**
         * addBody true gives the fuller report, with level 0 and all live threads added; false
         * gives level 1 with no threads.
         */
        public static void fillEventBody(Throwable throwable, Context context, EventBody eventBody, boolean addBody) {
        Map<Thread, StackTraceElement[]> allThreads;
        DeviceInfo deviceInfo = new DeviceInfo.Builder(context).build();
        Event.Builder ebuilder = new Event.Builder(context);
        ebuilder.level(addBody ? 0 : 1);
        ebuilder.device(deviceInfo);
        ebuilder.now();
        // A Java error gets one stack for the throwable itself, flagged false, and one per cause,
        // flagged true, until getCause returns null.
        if ("JAVA".equals(classifyError(throwable))) {
            Throwable currentThrowable = throwable;
            ebuilder.summary(throwable);
            ebuilder.addStack(new StackInfo.Builder(currentThrowable, false).build());
            currentThrowable = throwable.getCause();
            while (currentThrowable != null) {
                ebuilder.addStack(new StackInfo.Builder(currentThrowable, true).build());
                currentThrowable = currentThrowable.getCause();
            }
        } else {
            // For a marked error the prefix and marker are cut from the text:
            // "java.lang.Exception: [RN] boom" becomes an Exception with message " boom" that
            // keeps the original stack trace. If the throwable is not a java.lang.Exception, the
            // prefix does not match and the text is kept whole.
            Exception e = new Exception(throwable.toString().replace("java.lang.Exception: " + classifyError(throwable), ""));
            e.setStackTrace(throwable.getStackTrace());
            ebuilder.summary(e);
            ebuilder.addStack(new StackInfo.Builder(e, false).build());
        }
        if (addBody) {
            allThreads =  Thread.getAllStackTraces();
            for(Map.Entry<Thread, StackTraceElement[]> entry : allThreads.entrySet()){
                if(entry.getValue().length > 0){
                    ebuilder.addThread(new ThreadInfo.Builder(entry.getKey()).build());
                }
            }
        }
        UserMetadataWriter userMetadataWriter = app.crash2.UserMetadataWriter.instance;
        ebuilder.userId(userMetadataWriter.userId);
        ebuilder.statusInfoList(userMetadataWriter.statusInfos());
        LogFileHolder holder = LogFileHolder.instance;
        ArrayList logs;
        // The holder is locked so that reading the writer field and draining it happen as one
        // step; with no writer, a null log list is passed on.
        synchronized (holder) {
            LogFileWriter file = holder.file;
            if (file == null) {
                logs = null;
            } else {
                logs = file.drainLogs();
            }
        }
        ebuilder.logInfoList(logs);
        Event build = ebuilder.build();
        // classifyError runs again here, so any event that is not Java is typed "Other" after it
        // is built.
        if (!"JAVA".equals(classifyError(throwable))) {
            build.setType("Other");
        }
        HeaderInfo build2 = new HeaderInfo.Builder(context).build();
        eventBody.setEvent(build);
        eventBody.setHeader(build2);

    }

    /**
     * Checks the markers in a fixed order, so text with both "[Cordova]" and "[RN]" returns
     * "[Cordova]"; text with none of them returns "JAVA".
     */
    public static String classifyError(Throwable th) {
        String th2 = th.toString();
        if (th2.contains("[Cordova]")) {
            return "[Cordova]";
        } else if (th2.contains("[RN]")) {
            return "[RN]";
        } else if (!th2.contains("[Flutter]")) {
            return "JAVA";
        } else {
            return "[Flutter]";
        }
    }

}
