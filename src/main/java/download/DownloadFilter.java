/*
 * Predicate answering true when a given DownLoadFileBean is accepted.
 */
package download;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

public interface DownloadFilter {
    boolean accept(DownLoadFileBean fileBean);
}
