/*
 * Sorts the active connection into three levels using ConnectivityManager. TileLoadTask uses the
 * level to skip downloads when offline and passes it to the tile source. TileLoader checks it to
 * decide how a retryable result is handled.
 */
package app.tiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Abstracts active network connectivity type checks. */
public final class NetworkState {
  /**
   * These values are compared against directly by TileLoadTask and TileLoader. TYPE_NONE makes a
   * download attempt return no tile.
   */
  static final int TYPE_NONE = 0;
  static final int TYPE_LIMITED = 1;
  static final int TYPE_FULL = 2;

  public final ConnectivityManager connectivityManager;

  public NetworkState(Context context) {
    // The service is looked up once. Each later call asks it afresh for the active network.
    connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /** Returns 0 when offline, 1 on a 2G-class or roaming mobile connection, 2 otherwise. */
  public int getNetworkType() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network and a network that is present but not connected are treated the same way.
    if (networkInfo == null || !networkInfo.isConnected()) {
      return TYPE_NONE;
    }
    // Any connection type other than mobile counts as full, with no further checks.
    if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
      return TYPE_FULL;
    }
    int subtype = networkInfo.getSubtype();
    // Roaming is checked after the subtypes, so a fast subtype still yields TYPE_LIMITED while
    // roaming.
    if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
        || subtype == TelephonyManager.NETWORK_TYPE_EDGE
        || subtype == TelephonyManager.NETWORK_TYPE_CDMA
        || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
        || subtype == TelephonyManager.NETWORK_TYPE_IDEN
        || subtype == TelephonyManager.NETWORK_TYPE_GSM
        || networkInfo.isRoaming()) {
      return TYPE_LIMITED;
    }
    return TYPE_FULL;
  }
}
