/*
 * Runnable with three jobs chosen by kind, reusing its four Object fields as different arguments
 * for each job. Kind 0 widens the shared ad page size to fit the visible rows, then enqueues an ad
 * request. Kind 1 debounces a chat update by cancelling pending main-thread callbacks and
 * reposting one. Any other kind downloads a zip to a temporary file, checks its digest against an
 * expected hex string and renames it into place. It then lowers a shared counter and records the
 * new value in a file. That third job reads path, url, an extra string and the expected hash from
 * firstArg, secondArg, thirdArg and context.
 */
package app.ui;

import common.CharMapper;
import activities.AdListActivity;
import activities.ChatActivity;

import android.text.TextUtils;
import android.widget.AdapterView;

import app.credential.ObjectUtils;
import app.download.DownloadUtils;
import app.flow.AppState;
import app.geo.HexUtils;
import app.geo.Sequence;
import app.logging.Logger2;
import app.search.PaymentUtils;
import app.tile.StoragePaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object context;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The third argument is a DispatchTask that receives this task itself. The second runnable is
     * stored, but run never reads it.
     */
    public WorkerTask(ChatActivity context) {
        this.kind = 1;
        this.context = context;
        this.firstArg = new MultiTaskRunnable(context, 0);
        this.secondArg = new MultiTaskRunnable(context, 0);
        this.thirdArg = new DispatchTask(6, context, this);
    }

    /**
     * The three strings go unchanged, in this order, to PaymentUtils.enqueueRequest.
     */
    public WorkerTask(AdListActivity context, String firstArg, String secondArg, String thirdArg) {
        this.kind = 0;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object context = this.context;
        Object thirdArg = this.thirdArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            case 0:
                AdListActivity adListActivity = (AdListActivity) context;
                String requestUrl = (String) firstArg;
                String requestPayload = (String) secondArg;
                String requestExtra = (String) thirdArg;
                // A destroyed activity gets neither the size update nor the request.
                if (!adListActivity.destroyed) {
                    AdapterView listView = adListActivity.itemList;
                    if (listView != null) {
                        int lastVisiblePosition = listView.getLastVisiblePosition();
                        // The page size grows to 1.5 times the visible span, rounded down, and
                        // never shrinks here. Example: first 3 and last 13 give 10 rows, and 10 +
                        // (10 >> 1) = 15, so a size of 12 becomes 15 while 20 stays. A last
                        // position of 0 or less skips the update but still sends the request.
                        if (lastVisiblePosition > 0) {
                            int firstVisiblePosition = listView.getFirstVisiblePosition();
                            int visibleItems = lastVisiblePosition - firstVisiblePosition;
                            int adaptiveRequestSize = visibleItems + (visibleItems >> 1);
                            if (AppState.adsPageSize < adaptiveRequestSize) {
                                AppState.adsPageSize = adaptiveRequestSize;
                            }
                        }
                    }

                    PaymentUtils.enqueueRequest(adListActivity, requestUrl, requestPayload, requestExtra, false);
                }
                return;
            case 1:
                ChatActivity chatActivity = (ChatActivity) context;
                if (!chatActivity.destroyed) {
                    // Both callbacks are removed before posting. Repeated runs therefore cancel
                    // the first runnable and leave one pending copy of the third.
                    CharMapper.cancelMainCallbacks((Runnable) firstArg);
                    Runnable runnable = (Runnable) thirdArg;
                    CharMapper.cancelMainCallbacks(runnable);
                    CharMapper.postToMain(runnable);
                }
                return;
            default:
                // The hash code in the name tells concurrent download threads apart.
                Thread.currentThread().setName("SDM-TileStoreManager-" + hashCode());
                String path = (String) firstArg;
                String url = (String) secondArg;
                String zipMd5 = (String) thirdArg;
                String expectedHash = (String) context;

                Class<DownloadUtils> clsClass = DownloadUtils.class;
                // Locking the DownloadUtils class makes the whole check, download and verify
                // sequence exclusive against other code holding the same lock. Two tasks therefore
                // cannot both create the same temp file.
                synchronized (clsClass) {
                    Logger2.logInfo("DownloadUtils", "download zip files from the cloud");
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                        File tempFile = new File(path);
                        // An existing final file ends the job. An existing ".temp" file is taken
                        // as a download in progress and also ends it.
                        if (tempFile.exists()) {
                            Logger2.logInfo("DownloadUtils", "The file already exists.");
                        } else {
                            tempFile = new File(path + ".temp");
                            // A missing parent directory is created. If that fails, nothing is
                            // downloaded.
                            if (!tempFile.getParentFile().exists() && !tempFile.getParentFile().mkdirs()) {
                                Logger2.logError("DownloadUtils", "Failed to create the file directory.");
                            } else if (!tempFile.exists()) {
                                try {
                                    URI uriFromUrl = URI.create(url);
                                    // The prefix is scheme, path separator, two file separators
                                    // and host, and the URI path is sent to fetchBytes separately.
                                    // A malformed url makes URI.create throw
                                    // IllegalArgumentException, which deletes the temp file and
                                    // logs.
                                    String urlHost = uriFromUrl.getScheme() + File.pathSeparator + File.separator + File.separator + uriFromUrl.getHost();

                                    byte[] responseBytes = DownloadUtils.fetchBytes(urlHost, uriFromUrl.getPath());
                                    // An empty response writes no file and goes no further than
                                    // Logger2.init.
                                    if (responseBytes.length <= 0) {
                                        Logger2.init();
                                    } else {
                                        try (FileOutputStream fos = new FileOutputStream(tempFile, false)) {
                                            fos.write(responseBytes, 0, responseBytes.length);
                                            fos.flush();
                                        } catch (IOException e) {
                                            Logger2.logError("FileUtils", "saveToSd createSdFile stream read write exception");
                                        }

                                        // The temp file is verified even when writing it failed
                                        String md5 = null;
                                        String md5FilePath = ObjectUtils.resolvePath(path + ".temp");
                                        File md5File = new File(md5FilePath);
                                        // The digest is SHA-256 over the file bytes followed by
                                        // the UTF-8 bytes of thirdArg. The same file with a
                                        // different extra string therefore gives a different hash.
                                        byte[] externalBytes = zipMd5.getBytes(Charset.forName("UTF-8"));
                                        String msg = null;
                                        byte[] digestBytes = null;

                                        // msg records why hashing failed and is logged once below.
                                        // An empty file leaves both msg and the digest null, so
                                        // the check fails without a log line.
                                        if (!md5File.exists()) {
                                            msg = "file not exist";
                                        } else {
                                            try (InputStream fileInputStream = new BufferedInputStream(new FileInputStream(md5File))) {
                                                MessageDigest md5MD = MessageDigest.getInstance("SHA-256");
                                                byte[] byArray = new byte[8192];

                                                int length;
                                                int calSize = 0;

                                                // 循环读取文件内容
                                                for (length = fileInputStream.read(byArray); length != -1; length = fileInputStream.read(byArray)) {
                                                    // 更新摘要（指定读取长度）
                                                    md5MD.update(byArray, 0, length);
                                                    calSize += length;
                                                }

                                                if (calSize > 0) {
                                                    if (externalBytes != null && externalBytes.length > 0) {
                                                        // The extra bytes are fed in slices of at most 8192,
                                                        // so a 10000-byte string goes in as 8192 and then
                                                        // 1808.
                                                        int bufferSize = 8192;
                                                        // 拼接数据到摘要
                                                        for (int num = 0; num < externalBytes.length; num += bufferSize) {
                                                            if (num + bufferSize <= externalBytes.length) {
                                                                md5MD.update(externalBytes, num, bufferSize);
                                                            } else {
                                                                md5MD.update(externalBytes, num, externalBytes.length - num);
                                                            }
                                                        }
                                                    }

                                                    // 完成摘要计算
                                                    digestBytes = md5MD.digest();
                                                }
                                            } catch (NoSuchAlgorithmException e) {
                                                msg = "NoSuchAlgorithmException.";
                                            } catch (FileNotFoundException e) {
                                                msg = "FileNotFoundException.";
                                            } catch (IOException e) {
                                                msg = "IOException.";
                                                digestBytes = null;
                                            }
                                        }

                                        if (!TextUtils.isEmpty(msg)) {
                                            Logger2.logError("LW", msg);
                                        }

                                        if (digestBytes != null && digestBytes.length > 0) {
                                            // 将字节数组转换为十六进制字符串
                                            int l = digestBytes.length;
                                            // Each byte becomes two characters, high nibble first,
                                            // so a 32-byte digest gives 64. For byte 0x3A the
                                            // indices are (0x3A & 240) >>> 4 = 3 and 0x3A & 15 =
                                            // 10. Masking before the shift keeps negative bytes in
                                            // range: -1 gives 15 and 15.
                                            char[] resultCharArray = new char[l << 1];
                                            int k = 0;

                                            for (int lx = 0; lx < l; ++lx) {
                                                byte byte0 = digestBytes[lx];
                                                int mx = k + 1;
                                                char[] hexChars = HexUtils.HEX_DIGITS;
                                                resultCharArray[k] = hexChars[(byte0 & 240) >>> 4];
                                                k = mx + 1;
                                                resultCharArray[mx] = hexChars[byte0 & 15];
                                            }

                                            md5 = new String(resultCharArray);
                                        }

                                        // The hex must equal context exactly, case included, and
                                        // the rename must also succeed. Otherwise the temp file is
                                        // deleted so a later run can try again.
                                        if (!TextUtils.isEmpty(md5) && md5.equals(expectedHash) && tempFile.renameTo(new File(path))) {
                                            Logger2.init();
                                            Logger2.logInfo("DownloadUtils", "The zip file is downloaded successfully.");
                                            // This break leaves the whole switch, so on success
                                            // the counter below is neither decremented nor
                                            // written.
                                            break;
                                        } else {
                                            tempFile.delete();
                                            Logger2.init();
                                        }
                                    }
                                } catch (IllegalArgumentException e) {
                                    tempFile.delete();
                                    Logger2.logError("DownloadUtils", "downloadUrl is illegal");
                                }
                            } else {
                                Logger2.logError("DownloadUtils", "The file is being downloaded.");
                            }
                        }
                    } else {
                        Logger2.logError("DownloadUtils", "The url or file path is abnormal.");
                    }
                }

                // Every other outcome, including an existing file or a failed check, decrements
                // the shared counter. Its new value is written as text to the DailyDownloads file
                // under the base storage directory.
                String remaining = String.valueOf(Sequence.counter.decrementAndGet());
                StringBuilder pathBuilder = new StringBuilder();
                File cacheFile = new File(GeneralHelpers.appendTwoStrings(pathBuilder, StoragePaths.baseDir, "DailyDownloads"));
                ObjectUtils.writeText(cacheFile, remaining);
        }
    }
}
