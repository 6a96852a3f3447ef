/*
 * Checks that LocationRequestWrapper reads the priority through the request it wraps on every
 * call. It gives -1 and an empty provider name before any LocationRequest is set, then maps each
 * listed priority to the provider name beside it, and 101 to an empty one.
 */
package app.location;

import static org.junit.Assert.*;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import org.junit.Test;

public class LocationRequestWrapperTest {

    @Test
    public void priorityNamesTheProvider() {
        RequestLocationUpdatesRequest request = new RequestLocationUpdatesRequest();
        LocationRequestWrapper wrapper = new LocationRequestWrapper(request);
        assertEquals(-1, wrapper.getPriority());
        assertEquals("", wrapper.getProviderName());
        int[] priorities = {100, 400, 102, 104, 300, 200, 105, 101};
        String[] providers = {"fused", "fused", "network", "network", "network", "gps", "passive", ""};
        for (int i = 0; i < priorities.length; i++) {
            request.setLocationRequest(new LocationRequest().setPriority(priorities[i]));
            assertEquals(priorities[i], wrapper.getPriority());
            assertEquals(providers[i], wrapper.getProviderName());
        }
    }
}
