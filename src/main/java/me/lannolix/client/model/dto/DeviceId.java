package me.lannolix.client.model.dto;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's id: Android's id for this app on this device.
 */
public class DeviceId {

    private final String id;

    public DeviceId(TelephonyManager telephonyManager, Application application) {
        // ANDROID_ID changes after a factory reset, so a reset device gets a new id.
        this.id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getId() {
        return id;
    }
}
