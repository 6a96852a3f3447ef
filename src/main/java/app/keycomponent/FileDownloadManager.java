/*
 * Bundles several unrelated jobs behind three untyped fields, callback, config and context, whose
 * meaning depends on which constructor or other code filled them, so each method casts them to the
 * types it needs and throws ClassCastException if a field holds a different type. A file download
 * runs startDownload, which builds a two-task chain, blocks on a latch until the chain ends or the
 * wait runs out, and reports the outcome through this object's onSuccess and onFailure to the
 * stored DownloadListener. A component refresh runs updateFileFromCdn, which fetches the file over
 * NetworkCapability and hands the response to saveResponse for storage and metadata bookkeeping.
 * The remaining methods build dotted auth strings, refresh an image cache and recycle wheel item
 * views.
 */
package app.keycomponent;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.cdn.UploadCallback;

import app.codec.CodecHelper;

import app.credential.ObjectUtils;

import download.DownloadFilter;
import download.DownloadListener;

import app.errors.DownloadUtils;

import app.imagecache.CacheEntry;
import app.imagecache.CacheKey;
import app.imagecache.CacheMap;
import app.imagecache.CacheUpdater;

import app.keystore.KeystoreType;

import app.logging.Logger2;

import app.market.ArrayUtils;

import app.prefs.MarkerFactory;

import app.provider.ProviderType;

import app.signature.SignatureAlgorithm;
import crypto.handler.CipherMode;

import location.chain.ChainTaskWaiter;
import location.chain.TaskCallback;
import location.chain.TaskRequest;

import app.taskrunner.ChainTask;

import app.ucs.UcsLogger;

import app.wheel.ItemsRange;

import app.wheeladapter.WheelViewAdapter;

import com.huawei.location.lite.common.chain.TaskTimeOutException;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

public final class FileDownloadManager implements TaskCallback, CacheUpdater {

    /**
     * Leaves every field null; recycleViews creates its lists on first use, while buildSignStr and
     * buildAuthString throw code 2001 until their string fields are assigned directly.
     */
    public FileDownloadManager() {}

    /**
     * Download setup: config holds the file parameters that startDownload puts into the task data,
     * and context holds the filter given to the second chain task.
     */
    public FileDownloadManager(DownloadFileParam param, DownloadFilter downloadFilter) {
        config = param;
        context = downloadFilter;
    }
    /**
     * These fields change meaning with each use; startDownload reads them as DownloadListener,
     * DownloadFileParam and DownloadFilter, while buildAuthString reads all three as strings
     * joined in the order config, context, callback.
     */
    public Object callback;
    public Object config;
    public Object context;
    /** The cipher that a CipherHandler built over this config runs (set by CipherHandlerProvider). */
    public CipherMode cipherMode;
    // 3: unknown signature algorithm, 4: HMAC in the Android keystore, otherwise unknown provider
    public FileDownloadManager(int type) {
        switch (type) {
            case 3:
                callback = SignatureAlgorithm.UNKNOWN;
                break;
            case 4:
                // Only this case sets config; case 3 and the default leave it null and differ only
                // in what callback holds.
                config = SignatureAlgorithm.fromName("HMAC");
                callback = KeystoreType.ANDROID_KEYSTORE;
                break;
            default:
                callback = ProviderType.UNKNOWN;
                break;
        }
    }

    /**
     * Stores the three methods in config, context and callback, in argument order.
     */
    public FileDownloadManager(Method method, Method method2, Method method3) {
        config = method;
        context = method2;
        callback = method3;
    }
    /**
     * Drops the entry keyed by config, then adds each bitmap in the context map as a READY entry
     * wherever its key has no entry or an invalid one; valid entries keep their old bitmap, and a
     * config key also present in the map is re-added fresh.
     */
    @Override
    public final void updateCache(CacheMap cacheMap) {
        cacheMap.remove((CacheKey) config);
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) context).entrySet()) {
            CacheKey key = (CacheKey) entry.getKey();
            CacheEntry cached = (CacheEntry) cacheMap.get(key);
            if (cached == null || CacheEntry.isInvalid(cached)) {
                CacheEntry fresh = new CacheEntry((Bitmap) entry.getValue());
                fresh.state = CacheEntry.READY;
                cacheMap.put(key, fresh);
            }
        }
    }

    /**
     * Only notifies when a listener is stored; a missing or non-Integer code becomes 0 and a
     * missing or non-String description becomes an empty string, so a handle holding neither
     * yields onDownloadFailure(0, "").
     */
    @Override
    public final void onFailure(com.huawei.location.lite.common.chain.do_ databaseHandle) {
        DownloadListener downloadListener = (DownloadListener) callback;
        if (downloadListener != null) {
            Object codeValue = databaseHandle.a.get("download_result_code_key");
            int i = 0;
            if (codeValue instanceof Integer) {
                i = ((Integer) codeValue).intValue();
            }
            Object descValue = databaseHandle.a.get("download_result_desc_key");
            String str = "";
            if (descValue instanceof String) {
                str = (String) descValue;
            }
            downloadListener.onDownloadFailure(i, str);
        }
    }

    /**
     * Three outcomes other than success: no listener logs a setup error, a download_entity that is
     * not a DownLoadFileBean logs a data error, and a bean whose download_file entry is not a File
     * returns without calling the listener or logging.
     */
    @Override
    public final void onSuccess(com.huawei.location.lite.common.chain.do_ databaseHandle) {
        String str;
        Logger2.logInfo("DownLoadFileManager", "download file Success.");
        if (callback == null) {
            str = "iDownloadResult is empty.please setting";
        } else {
            Parcelable entity = databaseHandle.a("download_entity");
            if (entity instanceof DownLoadFileBean) {
                DownLoadFileBean downLoadFileBean = (DownLoadFileBean) entity;
                if (Collections.unmodifiableMap(databaseHandle.a).get("download_file") instanceof File) {
                    ((DownloadListener) callback).onDownloadSuccess(downLoadFileBean, (File) Collections.unmodifiableMap(databaseHandle.a).get("download_file"));
                    return;
                }
                return;
            }
            str = "return data exception";
        }
        Logger2.logError("DownLoadFileManager", str);
    }

    /**
     * Produces buildSignStr() + "." + callback; for example config "h", context "p" and callback
     * "s" give "h.p.s", and any of the three null or empty throws code 2001 before buildSignStr
     * runs.
     */
    public final String buildAuthString() throws UcsException {
        if (TextUtils.isEmpty((String) config)
                || TextUtils.isEmpty((String) context)
                || TextUtils.isEmpty((String) callback)) {
            throw new UcsException(2001L, "get  AppAuthtication JWS is empty...");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(buildSignStr());
        sb.append(".");
        sb.append((String) callback);

        return sb.toString();
    }

    /**
     * Only a successful response changes stored data: the body goes to
     * ObjectUtils.updateComponent, the etag and last-modified values are kept in preferences, the
     * query time is stamped, and the body is written as UTF-8 to the device-protected files
     * directory. A 304 only refreshes the query time and reloads the existing component; any other
     * status code is just logged.
     */
    public final void saveResponse(NetworkResponse response, CodecHelper codecHelper) throws UcsException {
        String filesDir;
        if (response.isSuccessful()) {
            ObjectUtils.updateComponent((Context) this.context, response.getBody());
            Context context = (Context) this.context;
            Map<String, List<String>> headers = response.getHeaders();
            UcsLogger.logDebug("LocalCDNFile", "Update local meta data : ucscomponent");
            // Only the first value of each header is stored; an absent header leaves any
            // previously stored value in place.
            if (headers.containsKey("etag")) {
                UcsLogger.logDebug("LocalCDNFile", "Update local meta data -etag: ucscomponent");
                MarkerFactory.putString(context, "ET"
                    + "ag_ucscomponent", headers.get("etag").get(0));
            }
            if (headers.containsKey("last-modified")) {
                UcsLogger.logDebug("LocalCDNFile", "Update local meta data -last-modified: ucscomponent");
                MarkerFactory.putString(context, "Last-M"
                    + "odified_ucscomponent", headers.get("last-modified").get(0));
            }
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences preferences = MarkerFactory.getPreferences((Context) this.context);
            // Stamped on both the success and 304 paths, so it records the last answered query
            // rather than the last change.
            preferences.edit().putLong("Last-Q"
                + "uery-Time_ucscomponent_ucscomponent.jws", currentTimeMillis).apply();
            // Write file data
            Context ctx = (Context) this.context;
            // The device-protected storage context places the file where it is readable before the
            // user unlocks the device; the full path is also saved under ucscomponent.jws.
            Context deviceProtectedStorageContext = ctx.createDeviceProtectedStorageContext();
            StringBuilder sb = new StringBuilder();
            sb.append(deviceProtectedStorageContext.getFilesDir());
            sb.append("/");
            sb.append("ucs"
                + "component.jws");
            filesDir = sb.toString();
            MarkerFactory.putString(ctx, "ucscomponent.jws", filesDir);
            String body = response.getBody();
            // try-with-resources closes the stream on every path; a write error is logged and
            // rethrown as code 1011, after updateComponent and the metadata writes above have
            // already happened.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(filesDir))) {
                fileOutputStream.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                UcsLogger.logError("KeyComponentLocalHandler",
                    ArrayUtils.newBuilder("Write f"
                        + "ile data failed : ").append(e.getMessage()).toString());
                throw new UcsException(1011L, ArrayUtils.newBuilder("Write f"
                    + "ile data failed : ").append(e.getMessage()).toString());
            }
        } else if (response.getCode() == 304) {
            UcsLogger.logInfo("KeyComponentManger", "file data has not modified!");
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences preferences = MarkerFactory.getPreferences((Context) this.context);
            preferences.edit().putLong("Last-Q"
                + "uery-Time_ucscomponent_ucscomponent.jws", currentTimeMillis).apply();
            // Reloads from what is already stored, since a 304 reply carries no new body.
            ObjectUtils.reloadComponent((Context) this.context);
        } else {
            UcsLogger.logInfo("KeyComponentManger", "file data update failed And status"
                + "Code = {0}", response.getCode());
        }
    }

    /**
     * synchronized, so concurrent refreshes on one instance run one at a time and each response is
     * saved before the next request starts. With ignoreCache true an empty header map is sent,
     * asking for the full file instead of a possible 304.
     */
    public final synchronized void updateFileFromCdn(boolean ignoreCache, CodecHelper codecHelper) throws UcsException {
        UcsLogger.logInfo("KeyComponentManger", "start download C1 file from Service");
        HashMap hashMap = new HashMap();
        try {
            // Without a forced download, send the cached ETag / Last-Modified headers
            if (!ignoreCache) {
                hashMap = CodecHelper.buildCacheHeaders((Context) this.context);
            }
            Object[] args = new Object[1];
            String domain = ((UploadCallback) this.callback)
                .getFileUrl("ucscomponent", "ucscomponent.jws");
            args[0] = domain;
            UcsLogger.logInfo("KeyComponentManger", "updateFileFromCDN domain is {"
                + "0}", args);
            // An IOException from the network call becomes a UcsException with code 1010; a
            // UcsException thrown by saveResponse, such as code 1011, passes through unchanged.
            saveResponse(
                ((NetworkCapability) config).get(new NetworkRequest(
                    domain, hashMap)), codecHelper);
            UcsLogger.logInfo("KeyComponentManger", "updateFileFromCDN OK");
        } catch (IOException e) {
            String message = ArrayUtils.newBuilder("Update f"
                + "ile data get IO"
                + "Exception\uFF0Cexception: ").append(e.getMessage()).toString();
            throw DownloadUtils.createException("KeyComponentManger", message, new Object[0], 1010L,
                message);
        }
    }

    /**
     * Joins config and context with a dot, so "h" and "p" give "h.p"; either one null or empty
     * throws code 2001.
     */
    public final String buildSignStr() throws UcsException {
        if (TextUtils.isEmpty((String) this.config)
                || TextUtils.isEmpty((String) this.context)) {
            throw new UcsException(2001L, "Get AppAuthtication signStr error");
        }
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.config);
        sb.append(".");
        sb.append((String) this.context);

        return sb.toString();
    }

    /**
     * Reads config as the key bytes and returns what ArrayUtils.copy makes of them.
     */
    public final byte[] getKeyBytes() {
        return ArrayUtils.copy((byte[]) this.config);
    }

    // Removes the children outside the range, keeps them for reuse and returns the adjusted first item
    public final int recycleViews(LinearLayout linearLayout, int i, ItemsRange range) {
        ObjectUtils.checkParameterNotNull(linearLayout, "layout");
        ObjectUtils.checkParameterNotNull(range, "range");
        // childIndex walks the layout's children while index is the item number of the current
        // child, starting at i. Example: i = 5, range first 6, count 3, four children: item 5 is
        // removed and i becomes 6, the next child slides into slot 0 so childIndex stays, items 6
        // to 8 are kept, and 6 is returned.
        int childIndex = 0;
        int index = i;
        while (childIndex < linearLayout.getChildCount()) {
            int first = range.first;
            // The range is inclusive: items first through first + count - 1 stay in the layout.
            if (index >= first && index <= first + range.count - 1) {
                childIndex++;
            } else {
                View childAt = linearLayout.getChildAt(childIndex);
                ObjectUtils.checkValueNotNull(childAt, "getChildAt(...)");
                WheelView wheelView = (WheelView) this.config;
                WheelViewAdapter viewAdapter = wheelView.getViewAdapter();
                // With no adapter the view is still removed below but kept in neither list.
                if (viewAdapter != null) {
                    int count = viewAdapter.getItemsCount();
                    // Views of valid items and views of empty items are kept apart
                    if (index >= 0 && index < count || wheelView.p) {
                        // Each list is created on first use and stored back, here into context and
                        // below into callback, so views keep accumulating across calls.
                        List list = (List) this.context;
                        if (list == null) {
                            list = new LinkedList();
                        }
                        list.add(childAt);
                        this.context = list;
                    } else {
                        List emptyList = (List) this.callback;
                        if (emptyList == null) {
                            emptyList = new LinkedList();
                        }
                        emptyList.add(childAt);
                        this.callback = emptyList;
                    }
                }
                // childIndex is not advanced after a removal, because the next child has moved
                // into this slot.
                linearLayout.removeViewAt(childIndex);
                // Only removing the current first child shifts the first shown item, so i rises by
                // one; removals further in leave it unchanged.
                if (childIndex == 0) {
                    i++;
                }
            }
            index++;
        }
        return i;
    }

    /**
     * Blocks the calling thread until the chain finishes or the wait runs out, then reports
     * through onSuccess or onFailure; the listener is stored in callback first so those handlers
     * can reach it.
     */
    public final void startDownload(DownloadListener downloadListener) {
        ArrayList arrayList;
        this.callback = downloadListener;
        TaskRequest taskRequest = new TaskRequest();
        taskRequest.attempt = 120000;
        taskRequest.cancelled = false;
        taskRequest.taskId = UUID.randomUUID().toString();
        // This later value is the one the latch wait uses, 300000 ms.
        taskRequest.attempt = 300000;

        HashMap hashMap = new HashMap();
        hashMap.put("download_file_param", (DownloadFileParam) config);
        com.huawei.location.lite.common.chain.do_ databaseHandle = new com.huawei.location.lite.common.chain.do_();
        // The task data gets its own map holding the download parameters under
        // download_file_param.
        databaseHandle.a = new HashMap(hashMap);

        taskRequest.data = databaseHandle;
        taskRequest.callback = this;
        arrayList = new ArrayList();
        arrayList.add(new com.huawei.location.lite.common.util.filedownload.if_());
        com.huawei.location.lite.common.util.filedownload.do_ fileDownloadTask = new com.huawei.location.lite.common.util.filedownload.do_();
        // Only the second task receives the filter held in context.
        fileDownloadTask.d = (DownloadFilter) context;
        arrayList.add(fileDownloadTask);

        try {
            ChainTaskWaiter chainTaskWaiter = new ChainTaskWaiter();
            chainTaskWaiter.tasks = Collections.unmodifiableList(arrayList);
            chainTaskWaiter.request = taskRequest;
            // The waiter takes over as the request's callback while remembering this object, so
            // the results read below reach this class's onSuccess or onFailure.
            chainTaskWaiter.callback = taskRequest.callback;
            taskRequest.callback = chainTaskWaiter;
            chainTaskWaiter.latch = new CountDownLatch(1);
            // With an empty task list nothing runs and no callback fires; the list built above
            // always has two tasks.
            if (!chainTaskWaiter.tasks.isEmpty()) {
                TaskRequest activeRequest = chainTaskWaiter.request;
                try {
                    Logger2.logInfo(
                            "TaskChain", "tasks is start,tid:" + activeRequest.taskId);
                    List list = chainTaskWaiter.tasks;
                    ChainTask chainTask = new ChainTask();
                    chainTask.index = -1;
                    chainTask.tasks = list;
                    chainTask.request = activeRequest;
                    chainTask.proceed(false);
                    // Wait for the chain to finish within the request timeout
                    if (!chainTaskWaiter.latch.await(activeRequest.attempt, TimeUnit.MILLISECONDS)) {
                        Logger2.logWarning(
                                "TaskChain", "tasks is timeOut,tid:" + activeRequest.taskId);
                        // Sets the request's cancelled flag before leaving through the outer
                        // catch.
                        activeRequest.cancelled = true;
                        throw new TaskTimeOutException("task timeout");
                    }
                    Logger2.logInfo(
                            "TaskChain", "tasks is success,tid:" + activeRequest.taskId);
                } catch (InterruptedException e) {
                    // An interruption is treated like a timeout and ends in the same failure path.
                    throw new TaskTimeOutException("task interrupted");
                }
                boolean succeeded = chainTaskWaiter.success;
                TaskCallback taskCallback = chainTaskWaiter.callback;
                if (!succeeded) {
                    taskCallback.onFailure(chainTaskWaiter.result);
                } else {
                    taskCallback.onSuccess(chainTaskWaiter.result);
                }
            }
        } catch (TaskTimeOutException e) {
            Logger2.logError("DownLoadFileManager", "download file timeout");
            // On timeout or interruption the listener gets the original task data, so the code and
            // description are whatever that map holds under the result keys, falling back to 0 and
            // an empty string.
            onFailure(databaseHandle);
        }
    }
}
