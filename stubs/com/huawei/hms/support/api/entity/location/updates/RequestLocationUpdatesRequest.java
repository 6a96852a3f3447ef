package com.huawei.hms.support.api.entity.location.updates;

import com.huawei.hms.location.LocationRequest;

/** Stand-in for Huawei HMS location's RequestLocationUpdatesRequest (SDK not served): carries a LocationRequest. */
public class RequestLocationUpdatesRequest {
    private LocationRequest locationRequest;
    private String uuid;

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public void setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
