/*
 * X509 trust manager that passes every client check, server check and accepted-issuer query to the
 * platform's default X509 trust manager. The constructor locates that manager once and stores it,
 * and every later call goes through it. It keeps a reference to the socket factory that creates
 * it.
 */
package com.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {

  final TrustAllSocketFactory factory;

  // Platform trust manager that performs the actual certificate validation
  private final X509TrustManager defaultTrustManager;

  TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
    this.factory = factory;
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // Passing a null KeyStore makes the factory load the platform's default trust store.
    tmf.init((KeyStore) null);
    X509TrustManager found = null;
    // Uses the first X509TrustManager the factory returns and ignores any others.
    for (TrustManager manager : tmf.getTrustManagers()) {
      if (manager instanceof X509TrustManager) {
        found = (X509TrustManager) manager;
        break;
      }
    }
    // Without a delegate every check would fail with a NullPointerException, so construction fails
    // early with a KeyStoreException.
    if (found == null) {
      throw new KeyStoreException("No default X509TrustManager available");
    }
    defaultTrustManager = found;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    defaultTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    defaultTrustManager.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return defaultTrustManager.getAcceptedIssuers();
  }

}
