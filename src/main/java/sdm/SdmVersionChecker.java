/*
 * Acts as a download filter that compares the server's file version with a version string held by
 * an SdmWrapper. It makes that comparison only when the local SDM file exists. The wrapper must
 * carry that version string in its secondary field.
 */
package sdm;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

import app.logging.Logger2;
import download.DownloadFilter;

public final class SdmVersionChecker implements DownloadFilter {
    public final SdmWrapper sdm;

    public SdmVersionChecker(SdmWrapper sdmWrapper) {
        this.sdm = sdmWrapper;
    }

    // Downloads only when no SDM file exists yet or the server version is newer.
    @Override
    public final boolean accept(DownLoadFileBean downLoadFileBean) {
        String version = downLoadFileBean.getFileAccessInfo().getVersion();
        SdmWrapper wrapper = this.sdm;
        if (SdmWrapper.isSdmFileExist()) {
            // The wrapper's secondary field is cast to a String here, so the wrapper must have
            // been built with the stored version as its second object.
            String localVersion = (String) wrapper.secondary;
            Logger2.logInfo("SdmFileManager", "versionNumFromServer is: " + version + ", versionNumSp is: " + localVersion);
            // String.compareTo compares character by character, so an equal version also returns
            // false: "2.1" against "2.0" is positive and downloads, while "2.0" against "2.0"
            // skips.
            if (version.compareTo(localVersion) <= 0) {
                return false;
            }
        }
        return true;
    }
}
