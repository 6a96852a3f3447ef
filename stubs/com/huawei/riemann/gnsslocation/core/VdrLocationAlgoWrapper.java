package com.huawei.riemann.gnsslocation.core;

import android.content.Context;

/**
 * Stand-in for Huawei's VDR (dead-reckoning) location algorithm wrapper (SDK not served, a
 * native engine): holds the shared instance a under the lock b; it computes nothing.
 */
public class VdrLocationAlgoWrapper {
    public static volatile VdrLocationAlgoWrapper a;
    public static final Object b = new Object();
    public final Context context;
    public final String config;

    public VdrLocationAlgoWrapper(Context context, String config) {
        this.context = context;
        this.config = config;
    }
}
