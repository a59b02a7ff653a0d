package com.alvonia.insight.service;

import android.net.SSLCertificateSocketFactory;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Collections;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the platform factory casts its sockets to a class of the device's TLS library,
 * which the JVM's Conscrypt does not give. This does the same on plain JSSE: sockets that trust
 * the given trust managers, and SNI for a host name. Registered in robolectric.properties.
 */
@Implements(SSLCertificateSocketFactory.class)
public class ShadowSSLCertificateSocketFactory {

    /**
     * Null until setTrustManagers is called, and SSLContext.init then uses the JVM's default trust
     * managers.
     */
    private TrustManager[] trustManagers;

    @Implementation
    protected void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    @Implementation
    protected Socket createSocket() throws IOException {
        try {
            // A new context for each socket, so trust managers set after an earlier socket apply
            // to the next one.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);
            return context.getSocketFactory().createSocket();
        } catch (GeneralSecurityException e) {
            // A failed context lookup or init reaches the caller as the IOException the platform
            // method declares.
            throw new IOException(e);
        }
    }

    @Implementation
    protected void setHostname(Socket socket, String hostName) {
        // The cast holds for sockets from createSocket above; any other socket throws
        // ClassCastException.
        SSLSocket sslSocket = (SSLSocket) socket;
        SSLParameters parameters = sslSocket.getSSLParameters();
        if (!hostName.matches("[0-9.]+") && hostName.indexOf(':') < 0) {
            // like the platform, no SNI for an address
            parameters.setServerNames(Collections.singletonList(new SNIHostName(hostName)));
        }
        sslSocket.setSSLParameters(parameters);
    }
}
