// Stand-in for Google Mobile Ads' request (com.google.android.gms.ads.AdRequest); see AdListener.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * These setters drop their values; the real builder carries them into the request.
         */
        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
