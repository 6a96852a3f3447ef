package com.huawei.location.lite.common.util.filedownload;

/** Stand-in for Huawei location kit's DownLoadFileBean (SDK not served): a downloadable file's access info. */
public class DownLoadFileBean {
    private FileAccessInfo fileAccessInfo = new FileAccessInfo();

    public FileAccessInfo getFileAccessInfo() {
        return fileAccessInfo;
    }

    public void setFileAccessInfo(FileAccessInfo fileAccessInfo) {
        this.fileAccessInfo = fileAccessInfo;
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
