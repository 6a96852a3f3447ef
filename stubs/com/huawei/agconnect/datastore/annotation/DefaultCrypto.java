package com.huawei.agconnect.datastore.annotation;

/** Stand-in for Huawei AppGallery Connect's default datastore crypto marker (SDK not served). */
public final class DefaultCrypto {
}
