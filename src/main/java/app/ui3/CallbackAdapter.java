/*
 * Adapts one captured target object to many callback interfaces: Activity results, future
 * completers, functions, keyboard content commits, transport critical sections, deferred
 * providers, task continuations and a download filter. Most methods switch on kind to choose which
 * type the target is cast to and which call is made. A caller must therefore pair each kind with a
 * target of the matching type, or the cast throws ClassCastException. onActivityResult, accept and
 * onCommitContent ignore kind and cast the target directly.
 */
package app.ui3;

import activities.cities.CitiesActivity;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;

import java.util.concurrent.CountDownLatch;

import app.logging.Logger2;

public final class CallbackAdapter implements ActivityResultCallback, CallbackToFutureAdapter.Resolver, Function, InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, Transformer, download.DownloadFilter {
    /**
     * Selects the branch in apply, attachCompleter, execute, handle and then. A value that matches
     * no case falls to that method's default branch; for example, kind 0 in execute runs the
     * WorkInitializer path.
     */
    public final int kind;
    /**
     * The object every callback acts on; the type it must have depends on kind and on which
     * interface method is called.
     */
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        CitiesActivity activity = (CitiesActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultCode = CitiesActivity.$stable;
        CitySearchViewModel viewModel = activity.getViewModel();
        String searchTerm = activity.getVoiceInputResult(activityResult.getResultCode(), activityResult.getData());
        if (searchTerm != null) {
            // With the bottom sheet shown, the term goes into state as a TextAction.
            // Otherwise it goes through the normal query-change path.
            if (((CitiesState) viewModel.uiStateReader.getValue()).showBottomSheet) {
                viewModel.updateState(new TextAction(searchTerm, 1));
            } else {
                viewModel.onSearchTextChange(searchTerm);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                Context appContext = (Context) obj2;
                CameraX cameraX = (CameraX) obj;
                ProcessCameraProvider provider = ProcessCameraProvider.INSTANCE;
                provider.cameraX = cameraX;
                provider.context = ContextUtil.a(appContext);
                return provider;
            default:
                return EventGDTLogger.a((EventGDTLogger) obj2, (SessionEvent) obj);
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                WaitForRepeatingRequestStart repeatingRequestStart = (WaitForRepeatingRequestStart) obj;
                repeatingRequestStart.d = completer;
                return "WaitForRepeatingRequestStart[" + repeatingRequestStart + "]";
            case 2:
                DeferrableSurface surface = (DeferrableSurface) obj;
                // The write happens inside a block synchronized on one of the surface's fields, so
                // it cannot interleave with other blocks that lock that same object.
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            case 3:
                ListenableFuture future = (ListenableFuture) obj;
                // Kind 3 links the completer to the captured future through a Futures helper; the
                // label records that cancellation is not propagated.
                Futures.i(false, future, Futures.a, completer, CameraXExecutors.a());
                return "nonCancellationPropagating[" + future + "]";
            // Any kind other than 1, 2 or 3 treats the target as a YuvToJpegProcessor and again
            // stores the completer under a lock on one of its fields.
            default:
                YuvToJpegProcessor processor = (YuvToJpegProcessor) obj;
                synchronized (processor.b) {
                    processor.i = completer;
                }
                return "YuvToJpegProcessor-close";
        }
    }

    @Override
    public final boolean accept(DownLoadFileBean downLoadFileBean) {
        vdr.VdrFileManager vdrFileManager = (vdr.VdrFileManager) this.target;
        // Throws NullPointerException here if the target is null, before any download metadata is
        // read.
        vdrFileManager.getClass();
        String versionNumFromServer = downLoadFileBean.getFileAccessInfo().getVersion();
        if (vdr.VdrFileManager.hasCachedVersion()) {
            String versionNumSp = vdrFileManager.storedVersion;
            Logger2.logInfo("VdrFileManager", "versionNumFromServer is: " + versionNumFromServer + ", versionNumSp is: " + versionNumSp);
            // Only download when the server has a newer version than the stored one
            return versionNumFromServer.compareTo(versionNumSp) > 0;
        }
        return true;
    }

    /**
     * Content that the keyboard commits (an image, a GIF) goes to the target view's receive-content
     * listener; true when the view took it.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
        // The content URI may need a temporary read grant; if requesting it throws, the commit is
        // refused and the view is never reached.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(info.getLinkUri()).setExtras(opts).build();
        // performReceiveContent returns whatever part of the payload was not consumed, so null
        // means the view took all of it.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }

    @Override
    public final Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                return ((EventStore) obj).cleanUp();
            case 8:
                // Kind 8 resets the client health metrics of its store.
                ((ClientHealthMetricsStore) obj).resetClientMetrics();
                return null;
            case 9:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            default:
                ((WorkInitializer) obj).ensureContextsScheduled();
                return null;
        }
    }

    @Override
    public final void handle(Provider provider) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 13:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
            default:
                return Utils.c((CountDownLatch) obj, task);
        }
    }
}
