/*
 * Turns on TLS session tickets for a given socket through the platform `SSLSockets` helper.
 */
package ssl;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class SslTickets {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
