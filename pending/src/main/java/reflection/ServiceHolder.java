/*
 * Builds one shared AppService when the class initializes, taking its backend from
 * DatabaseHandle.current, which must hold a ButtonPosition.
 */
package reflection;

import backend.ServiceBackend;
import database.DatabaseHandle;
import layout.ButtonPosition;
import services.AppService;

public abstract class ServiceHolder {

    public static final AppService service;

    static {
        ServiceBackend backend = (ServiceBackend) ((ButtonPosition) DatabaseHandle.current).getValue();
        service = new AppService(backend);
    }

}
