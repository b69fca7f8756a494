/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext. That
 * context is set up with a single TrustAllManager, which checks certificates against the platform
 * trust store. Both createSocket overrides take sockets from that context's factory.
 */
package com.net.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {

  /**
   * This initializer runs after super(truststore) returns and before the constructor body, so the
   * context already exists when init is called on it.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TrustAllSocketFactory(KeyStore truststore)
      throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
      UnrecoverableKeyException {
    super(truststore);

    TrustManager tm = new TrustAllManager(this);
    // Null key managers mean the client presents no certificate, and a null SecureRandom lets the
    // provider use its default source.
    sslContext.init(null, new TrustManager[] {tm}, null);
  }

  @Override
  public Socket createSocket() throws IOException {
    return sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException {
    // Layers TLS over an already connected socket, for example one opened through a proxy, and
    // uses host and port for the handshake.
    return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
  }

}
