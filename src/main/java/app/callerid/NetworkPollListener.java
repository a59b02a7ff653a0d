package app.callerid;

/**
 * Hears the end of a NetworkPollTask: true once the network is up.
 */
public interface NetworkPollListener {
    /**
     * connected is false when the poll ended without a network.
     */
    void onNetworkPolled(boolean connected);
}
