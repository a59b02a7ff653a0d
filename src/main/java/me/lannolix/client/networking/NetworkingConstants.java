package me.lannolix.client.networking;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface NetworkingConstants {

    /**
     * Used with a hostname verifier that checks by IP, because the server is reached by address
     * and not by name.
     */
    public static final String TRUE_CONTACT_BACKUP_SERVER_IP = "203.0.113.10";
    public static final int TRUE_CONTACT_SERVER_UDP_PORT = 80;
    public static final int TRUE_CONTACT_SERVER_HTTPS_PORT = 443;
    /**
     * Maps two-letter continent codes to peer hosts. The map cannot be changed, and lookups for
     * unknown codes return null.
     */
    public static final Map<String, String> CONTINET_PEERS_MAP = Collections.unmodifiableMap(
            new HashMap<String, String>() {
                private static final long serialVersionUID = -530315629775310853L;
                {
                    put("AS", "asia.peers.example");
                    put("AF", "africa.peers.example");
                    // AN shares the asia host; no separate host is listed for it.
                    put("AN", "asia.peers.example");
                    put("EU", "europe.peers.example");
                    put("OC", "oceania.peers.example");
                    put("SA", "samerica.peers.example");
                    put("NA", "namerica.peers.example");
                }
    });
}
