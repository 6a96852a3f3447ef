/*
 * Pairs a LocationSettingsStates value with a Status; both are plain public fields.
 */
package location.model;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

public final class LocationSettingsResult {
    public LocationSettingsStates settingsStates;
    public Status status;
}
