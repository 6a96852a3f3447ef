package app.ui;

import com.huawei.location.lite.common.util.PluginPreferences;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.vdr.VdrLoadListener;

import java.io.File;

import app.logging.Logger2;
import download.DownloadListener;
import sdm.SdmWrapper;
import vdr.VdrFileManager;

/**
 * Hears how the download of a location plug-in's library (MultiTaskRunnable's kinds 5 and 7)
 * went: a library that came is recorded with its version and the time, so the weekly check finds
 * it; the VDR plug-in's listener is told whether there is a library to load.
 */
public final class PluginDownloadListener implements DownloadListener {
    public final Object manager;

    public PluginDownloadListener(Object manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadFailure(int code, String message) {
        if (manager instanceof VdrFileManager) {
            Logger2.logInfo("VdrFileManager", "libVdr download failed: " + code + " " + message);
            VdrLoadListener listener = ((VdrFileManager) manager).loadListener;
            if (listener != null) {
                listener.handleLoadResult(false);
            }
        } else {
            Logger2.logInfo("SdmFileManager", "libSdm download failed: " + code + " " + message);
        }
    }

    @Override
    public void onDownloadSuccess(DownLoadFileBean fileBean, File file) {
        String version = fileBean != null ? fileBean.getFileAccessInfo().getVersion() : null;
        long now = System.currentTimeMillis();
        if (manager instanceof VdrFileManager) {
            VdrFileManager files = (VdrFileManager) manager;
            files.storedVersion = version;
            if (files.preferences != null) {
                files.preferences.put("libVdr_last_time", now);
                files.preferences.put("libVdr_version_num", version);
            }
            if (files.loadListener != null) {
                files.loadListener.handleLoadResult(true);
            }
        } else {
            SdmWrapper sdm = (SdmWrapper) manager;
            sdm.secondary = version;
            if (sdm.primary instanceof PluginPreferences) {
                ((PluginPreferences) sdm.primary).put("libSdm_last_time", now);
                ((PluginPreferences) sdm.primary).put("libSdm_version_num", version);
            }
        }
    }
}
