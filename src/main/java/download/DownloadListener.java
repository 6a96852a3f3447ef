/*
 * Receives a download's outcome: a failure code with message, or the bean with its resulting File.
 */
package download;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

import java.io.File;

public interface DownloadListener {
    void onDownloadFailure(int code, String message);

    void onDownloadSuccess(DownLoadFileBean fileBean, File file);
}
