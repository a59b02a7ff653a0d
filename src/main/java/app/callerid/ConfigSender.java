package app.callerid;

import android.content.Context;

import com.calldorado.android.ClientConfig;

/**
 * Sends the caller-ID setting to the server: a "config" request, which carries the setting while its
 * id differs from the last one the server confirmed.
 */
public class ConfigSender {

    public void send(Context context, String tag) {
        Logger.debug(tag, "sending the config");
        OptInPrefs.startCommunicationService(context);
    }

    /** Sends only a setting the server has not confirmed yet. */
    public void sendPending(Context context) {
        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        if (config.getSettingId() != config.getSentSettingId()) {
            send(context, ConfigSender.class.getSimpleName());
        }
    }
}
