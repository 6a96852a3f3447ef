package com.huawei.location.lite.common.util.filedownload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Huawei location kit's DownLoadFileBean (SDK not served): a downloadable file's access info.
 * Parcelable, as the download chain's data holds it.
 */
public class DownLoadFileBean implements Parcelable {
    private FileAccessInfo fileAccessInfo = new FileAccessInfo();

    public FileAccessInfo getFileAccessInfo() {
        return fileAccessInfo;
    }

    public void setFileAccessInfo(FileAccessInfo fileAccessInfo) {
        this.fileAccessInfo = fileAccessInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fileAccessInfo.getVersion());
        parcel.writeString(fileAccessInfo.getUrl());
    }

    public static class FileAccessInfo {
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
