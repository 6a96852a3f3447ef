/*
 * Critical section for the datatransport SynchronizationGuard whose mode picks the work. Mode 0
 * asks whether the uploader has pending events for the context, and any other mode loads a batch
 * for it. The chosen call's result becomes the value of execute.
 */
package transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ExecuteSection implements SynchronizationGuard.CriticalSection {
    public final int mode;
    public final Uploader uploader;
    public final TransportContext context;

    public ExecuteSection(Uploader uploader, TransportContext transportContext, int i) {
        this.mode = i;
        this.uploader = uploader;
        this.context = transportContext;
    }

    @Override
    public final Object execute() {
        TransportContext context = this.context;
        Uploader uploader = this.uploader;
        // Only 0 is singled out: any other mode, not just 1, takes the batch-loading path.
        switch (mode) {
            case 0:
                return app.jvm.LibraryLambdasJvm.hasPendingEvents(uploader, context);
            default:
                return app.jvm.LibraryLambdasJvm.loadBatch(uploader, context);
        }
    }

}
