package com.huawei.location.lite.common.util.filedownload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Huawei location kit's DownloadFileParam (SDK not served): what to download and where to.
 * Parcelable in the order that its Parcel constructor reads (app.ui3.ParcelCreator kind 9).
 */
public class DownloadFileParam implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fileName);
        parcel.writeString(saveFilePath);
        parcel.writeString(serviceType);
        parcel.writeString(subType);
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
