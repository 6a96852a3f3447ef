package com.huawei.location.sdm;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for Huawei's SDM positioning engine (SDK not served, a native engine): the worker
 * handler c and its thread g, and the handler thread f that callers stop. Nothing is started
 * here, so c and g stay null until an engine would set them.
 */
public class Sdm {
    public Handler c;
    public Thread g;
    public HandlerThread f;

    public Sdm() {
        f = new HandlerThread("Sdm");
    }
}
