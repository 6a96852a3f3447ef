package com.huawei.location.vdr;

/**
 * Stand-in for Huawei location kit's listener of the VDR plug-in's library (SDK not served): told
 * whether the library is there to load.
 */
public interface VdrLoadListener {
    void handleLoadResult(boolean loaded);
}
