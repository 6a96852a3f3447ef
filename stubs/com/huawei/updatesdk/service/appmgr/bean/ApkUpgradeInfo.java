package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for Huawei AppGallery update SDK's ApkUpgradeInfo (SDK not served). */
public class ApkUpgradeInfo implements Serializable {
    public String package_;
    public String version_;
    public int versionCode_;
}
