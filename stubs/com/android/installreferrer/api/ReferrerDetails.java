// Stand-in for the Play Install Referrer answer (com.android.installreferrer.api.ReferrerDetails); the
// stand-in client never connects, so none is handed out.
package com.android.installreferrer.api;

public final class ReferrerDetails {

    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
