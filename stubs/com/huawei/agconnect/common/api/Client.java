package com.huawei.agconnect.common.api;

import android.content.Context;

import java.util.List;

import app.codec.com5;

/**
 * Stand-in for AppGallery Connect's network Client factory (SDK not served): there is no AGC
 * network client here, so build() answers null and callers use their own client.
 */
public final class Client {
    private Client() {
    }

    public static com5 build(Context context, List interceptors) {
        return null;
    }
}
