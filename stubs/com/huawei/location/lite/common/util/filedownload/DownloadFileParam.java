package com.huawei.location.lite.common.util.filedownload;

import android.os.Parcel;

/** Stand-in for Huawei location kit's DownloadFileParam (SDK not served): what to download and where to. */
public class DownloadFileParam {
    private String fileName;
    private String saveFilePath;
    private String serviceType;
    private String subType;

    public DownloadFileParam() {
    }

    public DownloadFileParam(Parcel parcel) {
        fileName = parcel.readString();
        saveFilePath = parcel.readString();
        serviceType = parcel.readString();
        subType = parcel.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
