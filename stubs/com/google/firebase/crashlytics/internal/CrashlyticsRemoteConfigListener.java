package com.google.firebase.crashlytics.internal;

/**
 * Stand-in for Crashlytics' remote-config listener (firebase-crashlytics is not served).
 */
public interface CrashlyticsRemoteConfigListener {
}
