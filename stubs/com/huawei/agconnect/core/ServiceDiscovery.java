package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Huawei AppGallery Connect's ServiceDiscovery (SDK not served): the service whose manifest
 * meta-data lists the component registrars. It binds to nothing.
 */
public class ServiceDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
