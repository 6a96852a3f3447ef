package com.huawei.agconnect.core;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for Huawei AppGallery Connect's ServiceRegistrar (SDK not served): the base of the
 * component registrars that ServiceDiscovery's meta-data names. A registrar is set up with the
 * context and then lists the services it offers.
 */
public abstract class ServiceRegistrar {
    public void initialize(Context context) {
    }

    public abstract List getServices(Context context);
}
