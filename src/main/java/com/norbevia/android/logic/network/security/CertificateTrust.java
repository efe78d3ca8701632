/*
 * Replaces the default socket factory of every HttpsURLConnection opened afterwards with one built
 * from a TLS context whose single trust manager runs no checks, so any server certificate chain is
 * accepted. trust() builds and installs it in one step; a GeneralSecurityException is logged and
 * leaves the previous default in place.
 */
package com.norbevia.android.logic.network.security;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * For test servers only (config HANDLE_UNTRUSTED_CERTIFICATES): accepts any server certificate.
 */
public final class CertificateTrust {

    /**
     * The class has no instances; only the static trust() is called.
     */
    private CertificateTrust() {
    }

    public static void trust() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (java.security.GeneralSecurityException e) {
            timber.log.Timber.e(e);
        }
    }
}
