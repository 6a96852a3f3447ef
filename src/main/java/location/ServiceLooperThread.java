/*
 * HandlerThread that, once its looper is ready, checks that its owner object is present and logs
 * under that owner's tag if not. kind picks the owner type: 0 means LogPersistenceManager, any
 * other value SdmLocationManager.
 */
package location;

import android.os.HandlerThread;
import android.util.Log;

import sdmlocation.SdmLocationManager;

public final class ServiceLooperThread extends HandlerThread {

    public final int kind;

    /**
     * Must be null or an instance of the class that kind selects; another type fails the cast with
     * ClassCastException.
     */
    public final Object target;

    public ServiceLooperThread(int kind, String name, Object target) {
        super(name);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLooperPrepared() {
        switch (kind) {
            default:
                // A null target only logs; the looper still runs.
                super.onLooperPrepared();
                if (((SdmLocationManager) target) == null) {
                    Log.i("SdmLocationManager", "slmgr null");
                    return;
                }
                break;
            case 0:
                super.onLooperPrepared();
                if (((LogPersistenceManager) target) == null) {
                    Log.i("LogPersistenceManager", "log persistence manager null");
                    return;
                }
                break;
        }
        return;
    }
}
