package com.google.firebase.crashlytics.internal;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for Crashlytics' proxy of the native crash component (firebase-crashlytics is not
 * served): it keeps the component's provider once that arrives; there is no native component here
 * to prepare sessions in.
 */
public class CrashlyticsNativeComponentDeferredProxy {
    public Provider component;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.component = provider;
    }

    public static void b(String sessionId, String generator, long startedAtSeconds, StaticSessionData data, Provider provider) {
    }
}
