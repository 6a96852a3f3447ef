/*
 * NetworkKit.Callback subclass that declares no members of its own.
 */
package app.credential;

import com.huawei.hms.network.NetworkKit;

public final class NetworkCallbackAdapter extends NetworkKit.Callback {
}
