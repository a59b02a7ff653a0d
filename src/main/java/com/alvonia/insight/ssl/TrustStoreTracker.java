package com.alvonia.insight.ssl;

import android.content.Context;

import com.alvonia.insight.enums.CtTestTypes;
import com.alvonia.insight.utils.TruststoreLoader;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks the connectivity test's server against the SDK's own truststore (TruststoreLoader) and,
 * when that refuses it, against the system's. It notes which of the two vouched for the server.
 */
public class TrustStoreTracker implements X509TrustManager {

    /**
     * This flag only shows up in getTrustInfo.
     */
    private final boolean truststoreUpdated;
    private X509TrustManager ownTrustManager;
    private X509TrustManager systemTrustManager;
    private int ownCertificates;
    /**
     * The own truststore's refusals are appended here, so the text grows with each refused check.
     */
    private String problems = "";
    /**
     * The field is volatile so a read from another thread sees the last check's outcome.
     */
    private volatile CtTestTypes testType = CtTestTypes.Unknown;

    public TrustStoreTracker(Context context, boolean truststoreUpdated) {
        this.truststoreUpdated = truststoreUpdated;
        try {
            List<X509Certificate> certificates = TruststoreLoader.loadCertificates(context);
            ownCertificates = certificates.size();
            // Without own certificates, ownTrustManager stays null and checks go straight to the
            // system truststore.
            if (ownCertificates > 0) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty keystore, which must happen before entries
                // can be set.
                keyStore.load(null, null);
                for (int i = 0; i < ownCertificates; i++) {
                    // Each alias must be unique, and the index keeps them apart.
                    keyStore.setCertificateEntry("insight" + i, certificates.get(i));
                }
                ownTrustManager = trustManager(keyStore);
            }
        } catch (Exception e) {
            // Any failure here leaves ownTrustManager null, so only the system truststore is used.
            problems += "own truststore not loaded: " + e + "; ";
        }
        try {
            // A null keystore makes the factory use the platform's default trust anchors.
            systemTrustManager = trustManager(null);
        } catch (Exception e) {
            problems += "system truststore not loaded: " + e + "; ";
        }
    }

    /**
     * The first X509TrustManager the factory offers is used.
     */
    private static X509TrustManager trustManager(KeyStore keyStore) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only a CertificateException from the own truststore falls through to the system
        // truststore; other exceptions propagate.
        if (ownTrustManager != null) {
            try {
                ownTrustManager.checkServerTrusted(chain, authType);
                testType = CtTestTypes.SSLOwnTs;
                return;
            } catch (CertificateException e) {
                problems += "own truststore refused: " + e.getMessage() + "; ";
            }
        }
        // With neither truststore loaded, the server is refused.
        if (systemTrustManager == null) {
            throw new CertificateException("no truststore vouches for the server");
        }
        // A refusal here is thrown unchanged and leaves testType as it was.
        systemTrustManager.checkServerTrusted(chain, authType);
        testType = CtTestTypes.SSLSystemTs;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // This class only vouches for servers, so client chains are always refused.
        throw new CertificateException("client certificates are not checked here");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Only the own truststore's issuers are offered. Without it the list is empty, even though
        // the system truststore may still accept.
        return ownTrustManager != null ? ownTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }

    /**
     * Which truststore vouched for the server; Unknown before a check or when none did.
     */
    public CtTestTypes getTestType() {
        return testType;
    }

    /**
     * The own truststore's size, whether it was renewed for this test, and what went wrong.
     */
    public String getTrustInfo() {
        // trim drops the trailing space that each "; " in problems leaves.
        return "own truststore: " + ownCertificates + " certificates" + (truststoreUpdated ? ", renewed" : "")
                + (problems.length() > 0 ? "; " + problems.trim() : "");
    }
}
