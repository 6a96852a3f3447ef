package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

/**
 * Stand-in for Crashlytics' report persistence (firebase-crashlytics is not served): the orders
 * and filters of its report files. Event files are named "event..."; a trailing '_' marks a
 * high-priority one.
 */
public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    /** Oldest first: file names grow with time. */
    public static int a(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    /** A normal event file. */
    public static boolean b(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }

    /** Latest first. */
    public static int c(File first, File second) {
        return second.getName().compareTo(first.getName());
    }

    /** A high-priority event file. */
    public static boolean d(File dir, String name) {
        return name.startsWith("event") && name.endsWith("_");
    }
}
