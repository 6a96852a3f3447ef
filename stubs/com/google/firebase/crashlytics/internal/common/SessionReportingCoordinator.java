package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Crashlytics' session reporting coordinator (firebase-crashlytics is not served):
 * a report's send finished, and the answer is whether it went through.
 */
public class SessionReportingCoordinator {
    public static Object a(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
