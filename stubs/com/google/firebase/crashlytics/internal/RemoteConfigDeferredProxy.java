package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

/**
 * Stand-in for Crashlytics' remote-config proxy (firebase-crashlytics is not served): there is no
 * remote config here, so a listener is never subscribed.
 */
public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    public static void a(CrashlyticsRemoteConfigListener listener, Provider provider) {
    }
}
