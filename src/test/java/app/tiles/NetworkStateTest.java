/*
 * Ranks the active connection that ConnectivityManager reports, using Robolectric shadows. No
 * network or a disconnected one gives 0. Wi-Fi or an LTE mobile connection gives 2, and EDGE gives
 * 1. Roaming lowers LTE from 2 to 1. NetworkState is built once, before any network is set, and
 * every later answer follows the active network at the time of the call.
 */
package app.tiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    /**
     * Builds a NetworkInfo whose detailed state and state both match connected; the available flag
     * is always true.
     */
    private static NetworkInfo network(int type, int subtype, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void ranksTheActiveConnection() {
        Application context = RuntimeEnvironment.getApplication();
        // The state is created before any active network is set. The assertions below only hold
        // because each getNetworkType call reads the manager again.
        NetworkState state = new NetworkState(context);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, state.getNetworkType());
        // The network is LTE, but it is disconnected, so it still ranks 0.
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false));
        assertEquals(0, state.getNetworkType());
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, true));
        assertEquals(2, state.getNetworkType());
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true));
        assertEquals(1, state.getNetworkType());
        NetworkInfo lte = network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        shadowOf(manager).setActiveNetworkInfo(lte);
        assertEquals(2, state.getNetworkType());
        // The same NetworkInfo stays active, so marking it as roaming changes the result from 2 to
        // 1 without setting it again.
        lte.setRoaming(true);
        assertEquals(1, state.getNetworkType());
    }
}
