package com.huawei.agconnect.common.api;

import android.content.Context;

import java.util.List;

import app.codec.com4;
import app.codec.com5;

/**
 * Stand-in for AppGallery Connect's network Client factory (SDK not served): build() gives the
 * app's own HTTP client (com5) with the interceptors it is handed, each request going through them.
 */
public final class Client {
    private Client() {
    }

    public static com5 build(Context context, List interceptors) {
        return new com5(new com4(), interceptors);
    }
}
