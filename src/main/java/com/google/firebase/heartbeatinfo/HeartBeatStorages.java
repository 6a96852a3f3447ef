package com.google.firebase.heartbeatinfo;

import android.content.Context;

/**
 * Opens Firebase's heartbeat storage of one app (its persistence key) for code outside this
 * package: the storage class is package-private in firebase-common.
 */
public final class HeartBeatStorages {
    private HeartBeatStorages() {
    }

    public static Object open(Context context, String persistenceKey) {
        return new HeartBeatInfoStorage(context, persistenceKey);
    }
}
