/*
 * Wraps another SSLSocketFactory so that every socket it creates passes through enableTls before
 * being returned. Cipher suite queries go straight to the wrapped factory, and every createSocket
 * overload forwards its arguments unchanged to the matching overload on the delegate.
 */
package app.search;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import java.util.ArrayList;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The factory that every call is forwarded to; no method checks it for null.
     */
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory socketFactory) {
        this.delegate = socketFactory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(this.delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * The unconnected socket gets its protocols set here, before any later connect.
     */
    @Override
    public Socket createSocket() throws IOException {
        return enableTls(this.delegate.createSocket());
    }

    /**
     * An SSL socket gets TLS 1.2 and 1.3 enabled where it supports them, as older Android versions
     * leave them off; any other socket passes unchanged.
     */
    private static Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Starts from the protocols already enabled, in their order, so nothing the socket had
            // turned on is switched off.
            ArrayList<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getEnabledProtocols()) {
                protocols.add(protocol);
            }
            // Appends TLSv1.2 and TLSv1.3 only when the socket supports them and they are not
            // already enabled, e.g. enabled [TLSv1] with supported [TLSv1, TLSv1.1, TLSv1.2] gives
            // [TLSv1, TLSv1.2].
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (("TLSv1.2".equals(protocol) || "TLSv1.3".equals(protocol)) && !protocols.contains(protocol)) {
                    protocols.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
