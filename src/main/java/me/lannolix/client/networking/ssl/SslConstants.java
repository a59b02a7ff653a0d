package me.lannolix.client.networking.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import me.lannolix.client.R;
import me.lannolix.client.utils.AppUtil;

/**
 * The TLS context of the app's server connections. It trusts only the server certificate the app
 * ships (res/raw/peer_certificate.crt). init() runs at start, after AppUtil.init.
 */
public final class SslConstants {

    private static SSLContext sslContext;

    private SslConstants() {
    }

    /**
     * Must run before lannoLixSslContext(), which returns null until then; a second call reloads
     * the certificate and replaces the context.
     */
    public static synchronized void init() {
        try (InputStream in = AppUtil.getInstance().getContext().getResources().openRawResource(R.raw.peer_certificate)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store; setCertificateEntry fails on a store that
            // was never loaded.
            trusted.load(null, null);
            trusted.setCertificateEntry("peer", certificate);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered; a null SecureRandom means the
            // default.
            context.init(null, trustManagers.getTrustManagers(), null);
            // Assigned only once setup succeeds, so a failed call leaves any earlier context in
            // place.
            sslContext = context;
        } catch (Exception e) {
            // Any failure is fatal at start, so a missing or bad certificate shows up at once.
            throw new IllegalStateException("cannot load the server certificate", e);
        }
    }

    public static synchronized SSLContext lannoLixSslContext() {
        return sslContext;
    }
}
