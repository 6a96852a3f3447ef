package com.huawei.agconnect.credential.obs;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for AppGallery Connect's context holder (its shrunk name ak; SDK not served):
 * a().b() answers the application context, taken from the running process.
 */
public final class ak {
    private static final ak INSTANCE = new ak();

    public static ak a() {
        return INSTANCE;
    }

    public Context b() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
