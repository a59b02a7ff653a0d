package me.lannolix.client.networking.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import me.lannolix.client.networking.NetworkingConstants;

/**
 * Verifies the backup server by its address: it is reached by IP, which its certificate does not
 * name, so the host passes when it is that IP (the certificate itself is checked by SslConstants'
 * trust).
 */
public final class LannoLixByIpHostnameVerifier implements HostnameVerifier {

    private static final LannoLixByIpHostnameVerifier INSTANCE = new LannoLixByIpHostnameVerifier();

    private LannoLixByIpHostnameVerifier() {
    }

    public static HostnameVerifier getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Constant first, so a null hostname yields false instead of throwing; any host other than
        // that exact IP string fails, DNS names included.
        return NetworkingConstants.TRUE_CONTACT_BACKUP_SERVER_IP.equals(hostname);
    }
}
