/*
 * Uploads one crash event to a collector chosen by index from regionUrls and returns a task that
 * the upload listeners complete. The selected URL is scanned for known region tokens for logging.
 * An HTTP client is built lazily with a URL-rewriting interceptor, and the shared ContextStore is
 * created and registered if absent. The request then runs through SdmWrapper on its callback
 * executor, while success and failure listeners on the single-thread uploadExecutor settle the
 * caller's future.
 */
package app.crash;

import android.content.Context;
import android.text.TextUtils;

import appcontext.ContextRegistry;
import appcontext.ContextStore;

import app.codec.com4;
import app.codec.com5;

import com.huawei.agconnect.common.api.Client;
import com.huawei.agconnect.common.api.Logger;

import config.UploadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdm.SdmWrapper;

import request.CallableTask;
import request.RecomposeLambda;
import request.UploadRequest;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.Task;

public final class CrashUploader
{
    public static final UploadConfig sharedOptions = new UploadConfig(1);
    public static final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    public static final CrashUploader INSTANCE;

    static {
        CrashUploader instance = new CrashUploader();
        // regionUrls starts empty, so upload throws IndexOutOfBoundsException for any index until
        // the list is replaced.
        instance.regionUrls = Collections.EMPTY_LIST;
        INSTANCE = instance;
    }

    public com5 client;
    public List regionUrls;

    public final Task upload(int regionIndex, Context ctx, CrashEventWriter event, TaskCompletionSource future) {
        // regionIndex must be a valid position in regionUrls; an empty or null entry skips the
        // token logging below.
        String baseUrl = (String)this.regionUrls.get(regionIndex);
        String[] tokens = new String[]{"drcn", "drru", "dra", "dre", "habackupde"};
        // Log every known region token contained in the selected URL
        if(!TextUtils.isEmpty(baseUrl)) {
            int i;
            // The bound 5 matches the tokens array, and every token found in the URL is logged, so
            // one URL can produce several lines.
            for(i = 0; i < 5; ++i) {
                String token = tokens[i];
                if(baseUrl.contains(token)) {
                    Logger.d("CrashBackend", "upload data collector region is " + token);
                }
            }
        }

        // The client is built once, with the interceptor bound to the first call's baseUrl, and
        // later calls with another index reuse it.
        if(this.client == null) {
            List interceptors = new ArrayList();
            ((ArrayList)interceptors).add(new RegionUrlInterceptor(baseUrl));
            ((ArrayList)interceptors).add(new DefaultInterceptor());
            this.client = Client.build(ctx, interceptors);
        }

        com5 httpClient = this.client;
        // Covers Client.build returning null; this fallback client is used for this call only and
        // is not stored in the field.
        if(httpClient == null) {
            httpClient = new com5(new com4());
        }

        Executor executor = (Executor)RecomposeLambda.DEFAULT.executor;
        UploadRequest op = new UploadRequest(event, CrashUploader.sharedOptions);
        ContextStore store;
        // The null check is made under the lock so that concurrent callers share one ContextStore
        // built from the first caller's context.
        synchronized(ContextStore.LOCK) {
            if(ContextStore.instance == null) {
                ContextStore.instance = new ContextStore(ctx);
            }

            store = ContextStore.instance;
        }

        ContextRegistry registry = ContextRegistry.INSTANCE;
        // The registry keeps any store it already holds and only takes this one when unset.
        if(registry.store == null) {
            registry.store = store;
        }

        SdmWrapper sender = new SdmWrapper(httpClient, executor, 3);
        Executor callbackExecutor = (Executor)sender.callbackExecutor;
        CallableTask callable = new CallableTask(sender, op);
        Task uploadTask = Tasks.call(callbackExecutor, callable);
        ExecutorService listenerExecutor = CrashUploader.uploadExecutor;
        // Both listeners run on the single-thread uploadExecutor, so their callbacks never run at
        // the same time.
        uploadTask.addOnSuccessListener(listenerExecutor, new UploadSuccessListener(future));
        uploadTask.addOnFailureListener(listenerExecutor, new UploadFailureListener(this, future, regionIndex, baseUrl, ctx, event));
        // The returned task is the caller's future rather than uploadTask, so callers see only
        // what the listeners set.
        return future.getTask();
    }
}
