/*
 * Supplies TLS settings for outgoing HTTPS: one shared hostname verifier and a socket factory
 * whose trust comes from a BKS store read from the app assets. The asset name starts with the
 * brand prefix from GrsApp. Any failure to read the store or build the factory becomes an
 * AssertionError, so callers never get null.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import sslsocket.BksKeyStore;
import sslsocket.KeyStoreSocketFactory;

public class SslHelper {
    /**
     * Read once when the class loads, so a later change to the platform default does not reach
     * this field.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static SSLSocketFactory getSslSocketFactory(Context context) {
        try {
            // Brand-specific BKS trust store shipped in the app's assets
            InputStream is = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksKeyStore trustStore = new BksKeyStore(is);
            return new KeyStoreSocketFactory(trustStore);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Unchecked, so callers need no catch clause, but the failure still ends the call.
            throw new AssertionError(e);
        }
    }
}
