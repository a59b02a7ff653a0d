package app.callerid;

import com.calldorado.android.ClientConfig;
import com.calldorado.data.Setting;

/**
 * The two sources of the caller-ID screen setting: the user's (client) and the server's. A screen
 * shows only when both allow it (AdPackageStore.getActualSetting).
 */
public class ScreenSettings {

    private final ClientConfig clientConfig;

    /**
     * Reads through the ClientConfig on each call, so both getters see its current values.
     */
    ScreenSettings(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public Setting getClientSetting() {
        return clientConfig.getSetting();
    }

    public Setting getServerSetting() {
        return clientConfig.getServerSetting();
    }
}
