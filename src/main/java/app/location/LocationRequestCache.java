/*
 * Keeps a process-wide map of location update requests keyed by request uuid, with the cache
 * itself created lazily as a singleton. Double-checked locking on the volatile INSTANCE ensures
 * that only one instance and map are ever created.
 */
package app.location;

import android.location.Location;
import android.text.TextUtils;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import app.logging.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public final class LocationRequestCache
{
    public Location lastLocation;
    public ConcurrentHashMap requestMap;
    public static final byte[] LOCK = new byte[0];
    public static volatile LocationRequestCache INSTANCE;

    public static LocationRequestCache getInstance() {
        // The unlocked first check avoids synchronizing once the instance exists, and the second
        // check inside the lock stops two threads from both creating one.
        if(LocationRequestCache.INSTANCE == null) {
            synchronized(LocationRequestCache.LOCK) {
                if(LocationRequestCache.INSTANCE == null) {
                    LocationRequestCache tempInstance = new LocationRequestCache();
                    tempInstance.requestMap = new ConcurrentHashMap(11);
                    LocationRequestCache.INSTANCE = tempInstance;
                }
            }
        }

        return LocationRequestCache.INSTANCE;
    }

    public final void add(LocationRequestWrapper wrapper) {
        // Wrappers without a connection are silently dropped.
        if(wrapper.connection == null) {
            return;
        }

        ConcurrentHashMap map = this.requestMap;
        RequestLocationUpdatesRequest request = wrapper.request;
        // A second wrapper with the same uuid replaces the earlier one, so the logged size stays
        // the same.
        map.put(request.getUuid(), wrapper);
        Logger2.logInfo("RequestRecordCache", "add requestCache end, uuid is " + request.getUuid() + "," + map.size());
    }

    public final boolean contains(String uuid) {
        // Returns false for null or empty uuids before the lookup, since
        // ConcurrentHashMap.containsKey throws on a null key.
        if(TextUtils.isEmpty(uuid)) {
            return false;
        }

        return this.requestMap.containsKey(uuid);
    }
}
