/*
 * Packs an int kind and two untyped objects into one object that can act as a future resolver, a
 * task completion callback or a critical section. Each interface method switches on kind, casts
 * first and second to the types its branch needs, and passes them with the call's argument to a
 * static helper. The kind must suit both the method called and the field types: any kind not named
 * in a switch falls to that method's default branch, and a mismatched field throws
 * ClassCastException.
 */
package camera2.control;

import android.os.Bundle;

import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.huawei.agconnect.common.api.HaBridge;
import com.huawei.agconnect.common.api.HaSyncCallBack;

import java.util.Map;

import coroutines.TaskScope;

import tasks.ScrollRunnables;
import tasks.TaskCallback;

public final class MultiTask implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, TaskCallback {
    /**
     * Only 1 in b, 0 in onComplete and 3 in execute have their own case; every other value takes
     * the default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object b(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) this.first;
                Object obj = this.second;
                ProcessCameraProvider.a((CameraX) obj, processCameraProvider, completer);
                // The resolver returns this fixed string, while the TaskScope branch returns
                // second itself.
                return "ProcessCameraProvider-initializeCameraX";
            default:
                TaskScope taskScope = (TaskScope) this.first;
                Object obj2 = this.second;
                CoroutineAdapterKt.a(taskScope, obj2, completer);
                return obj2;
        }
    }

    @Override // tasks.TaskCallback
    public final void onComplete(ScrollRunnables scrollRunnables) {
        switch (this.kind) {
            case 0:
                HaBridge haBridge = (HaBridge) this.first;
                Object obj = this.second;
                HaBridge.a(haBridge, (HaSyncCallBack) obj, scrollRunnables);
                return;
            default:
                String str = (String) this.first;
                Bundle bundle = (Bundle) this.second;
                HaBridge.e(str, bundle, scrollRunnables);
                return;
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 3:
                Uploader uploader = (Uploader) this.first;
                // Kind 3 needs second to be an Iterable, while the default branch needs a Map.
                return Uploader.g(uploader, (Iterable) this.second);
            default:
                Uploader uploader2 = (Uploader) this.first;
                return Uploader.c(uploader2, (Map) this.second);
        }
    }
}
