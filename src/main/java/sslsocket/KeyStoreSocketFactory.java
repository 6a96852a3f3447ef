/*
 * Builds a TLS SSLContext whose trust managers come from a loaded BksKeyStore, then forwards every
 * SSLSocketFactory method to that context's socket factory. It can therefore stand in wherever a
 * plain socket factory is expected. The store must be loaded before construction, and the factory
 * keeps no state beyond the delegate.
 */
package sslsocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** TLS sockets that trust only the certificates of the given store. */
public final class KeyStoreSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public KeyStoreSocketFactory(BksKeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException {
        try {
            // The platform's default trust algorithm is initialised with the given store rather
            // than the system store.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore.keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // With a null key manager array no client certificate is offered, and with a null
            // SecureRandom the provider picks its own.
            context.init(null, tmf.getTrustManagers(), null);
            delegate = context.getSocketFactory();
        } catch (KeyStoreException e) {
            // A KeyStoreException from tmf.init is rewrapped, so the constructor declares only the
            // two exceptions it lists.
            throw new KeyManagementException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * This layers TLS over an already connected socket s, and autoClose decides whether closing
     * the TLS socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
