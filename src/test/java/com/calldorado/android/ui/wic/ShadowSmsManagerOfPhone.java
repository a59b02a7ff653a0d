package com.calldorado.android.ui.wic;

import android.telephony.SmsManager;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Splits a message into SMS parts as a phone's SMS service does for plain text: one part up to 160
 * characters, else parts of 153. Robolectric's shadow leaves this to the platform, which has no SMS
 * service here. Registered in robolectric.properties.
 */
@Implements(SmsManager.class)
public class ShadowSmsManagerOfPhone extends ShadowSmsManager {

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        ArrayList<String> parts = new ArrayList<>();
        // The part size is chosen once for the whole text. 160 characters fit in one part; 161
        // give parts of 153 and 8.
        int size = text.length() <= 160 ? 160 : 153;
        // Empty text gives no parts.
        for (int start = 0; start < text.length(); start += size) {
            parts.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return parts;
    }
}
