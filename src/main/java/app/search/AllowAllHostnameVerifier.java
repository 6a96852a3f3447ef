/*
 * Accepts every hostname: verify returns true without examining either argument.
 */
package app.search;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        Object ignored = Tracker.lock;
        return true;
    }
}
