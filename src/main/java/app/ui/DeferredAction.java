/*
 * Runnable run later that either re-checks and performs a nearby-address navigation on the address
 * search controller or forwards an upload job to LibraryLambdasJvm. The constructor chosen sets
 * type, and the shared fields source, data, extra and delayMs hold different things for each type.
 */
package app.ui;

import app.jvm.LibraryLambdasJvm;
import activities.MainActivity;
import app.model.Address;
import app.model.RouteRequest;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class DeferredAction implements Runnable {
    public final int delayMs;
    public final Object source;
    public final int type;
    public final Object data;
    public final Object extra;

    public DeferredAction(AddressSearchController controller, int delayMs, RouteRequest order, Address address) {
        type = 0;
        this.source = controller;
        this.data = order;
        this.extra = address;
        this.delayMs = delayMs;
    }

    public DeferredAction(Uploader uploader, TransportContext transportContext, int priority, Runnable onComplete) {
        type = 1;
        this.source = uploader;
        this.data = transportContext;
        this.delayMs = priority;
        this.extra = onComplete;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                AddressSearchController controller = (AddressSearchController) source;
                RouteRequest order = (RouteRequest) data;
                Address address = (Address) extra;

                // Screen state may have changed by the time this runs, so navigation happens only
                // if the main activity is still active and the selected tab still equals the
                // position stored in delayMs; otherwise the action is dropped.
                if (((MainActivity) controller.activity).isScreenActive() && controller.tabLayout2.getSelectedTabPosition() == delayMs) {
                    controller.navigateIfNearby(delayMs, address, order);
                }
                return;
            }
            default: {
                // For this type, delayMs carries the priority given to the second constructor.
                LibraryLambdasJvm.upload((Uploader) source, (TransportContext) data, delayMs, (Runnable) extra);
                return;
            }
        }
    }
}
