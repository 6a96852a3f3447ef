/*
 * Holder for two unrelated callbacks, selected by the constructor used. The Uploader constructor
 * fills the fields for execute, which records a failure for the given events under the guard. The
 * String constructor fills them for handle, which passes the stored values and the deferred
 * Provider to Crashlytics' native component proxy.
 */
package transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class UploadSection implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    /**
     * The untyped fields are cast back at call time, so calling the method that matches the other
     * constructor throws ClassCastException.
     */
    public final Object secondary;
    public final long timestamp;
    public final Object primary;
    public final Object tertiary;

    public UploadSection(Uploader uploader, Iterable iterable, TransportContext transportContext, long timestamp) {
        this.primary = uploader;
        this.secondary = iterable;
        this.tertiary = transportContext;
        this.timestamp = timestamp;
    }

    public UploadSection(String first, String second, long timestamp, StaticSessionData staticSessionData) {
        this.primary = first;
        this.secondary = second;
        this.timestamp = timestamp;
        this.tertiary = staticSessionData;
    }

    @Override
    public final Object execute() {
        // The timestamp is forwarded unchanged as the failure's time value.
        return app.jvm.LibraryLambdasJvm.recordFailure((Uploader) this.primary, (Iterable) this.secondary, (TransportContext) this.tertiary, this.timestamp);
    }

    @Override
    public final void handle(Provider provider) {
        // The Provider arrives only when the deferred component becomes available, and it is
        // passed on together with the values captured at construction.
        CrashlyticsNativeComponentDeferredProxy.b((String) this.primary, (String) this.secondary, this.timestamp, (StaticSessionData) this.tertiary, provider);
    }

}
