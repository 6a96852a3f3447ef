/*
 * Pairs a location update request with its connection and maps the request's priority code to a
 * provider name.
 */
package app.location;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import connection.LocationConnection;

public final class LocationRequestWrapper
{
    public LocationConnection connection;
    public final RequestLocationUpdatesRequest request;

    public LocationRequestWrapper(RequestLocationUpdatesRequest request) {
        super();
        this.request = request;
    }

    /**
     * Returns -1 when the request has no LocationRequest, so callers can tell the missing case
     * apart from a real priority.
     */
    public final int getPriority() {
        LocationRequest locationRequest = this.request.getLocationRequest();
        if(locationRequest == null) {
            return -1;
        }

        return locationRequest.getPriority();
    }

    public final String getProviderName() {
        LocationRequest locationRequest = this.request.getLocationRequest();
        if(locationRequest == null) {
            return "";
        }

        // Several codes share a provider: for example 102, 104 and 300 all give "network", while
        // any code not listed, like a missing request, gives "".
        switch(locationRequest.getPriority()) {
            case 100: 
            case 400: {
                return "fused";
            }
            case 102: 
            case 104: 
            case 300: {
                return "network";
            }
            case 200: {
                return "gps";
            }
            case 105: {
                return "passive";
            }
            default: {
                return "";
            }
        }
    }
}
