package com.huawei.hms.network;

/** Stand-in for Huawei HMS Network Kit (SDK not served): only the init callback type. */
public abstract class NetworkKit {
    public abstract static class Callback {
        public void onResult(boolean status) {
        }
    }
}
