/*
 * Reads one carrier field from the active SIM subscriptions through SubscriptionManager, which is
 * used only on API 22 and above: type 0 gives MCC, 1 gives MNC and 2 gives country ISO.
 * startListening registers a subscription-change callback that reads MCC again, and it relies on
 * getSimInfo having run first on API 22+, because that is the only place subscriptionManager is
 * assigned.
 */
package app.callerid;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

/**
 * MCC = MOBILE COUNTRY CODE, CORRESPONDS TO LOCATION
 * MNC = MOBILE NETWORK CODE, CORRESPONDS TO OPERATOR, TO USE IN COMBINATION WITH MCC
 * ICC/ISO = COUNTRY ISO, NECESSARY FOR THE MCC/MNC COMBO, THE COUNTRY SIM IS CURRENTLY REGISTERED ON
 */
public class SimCarrierInfo {
    private static final String TAG = SimCarrierInfo.class.getSimpleName();

    private boolean listening = false;
    private SubscriptionChangeListener subscriptionListener;
    private SubscriptionManager subscriptionManager;

    /**
     * Returns null below API 22 (the loop is skipped), without READ_PHONE_STATE, without an active
     * subscription list, or for a type other than 0 to 2.
     */
    public String getSimInfo(final Context context, int type) {
        String output = null;

        if (Build.VERSION.SDK_INT >= 22) {

            subscriptionManager = SubscriptionManager.from(context);
            if (subscriptionManager == null || !PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE") || subscriptionManager.getActiveSubscriptionInfoList() == null) {
                return null;
            }
        } else {
            Logger.d(TAG, "multipleSim not compatible");
        }

        try {
            if (Build.VERSION.SDK_INT >= 22) {

                //If carrier info is available via SubscriptionManager, return it
                for (SubscriptionInfo subInfo : subscriptionManager.getActiveSubscriptionInfoList()) {

                    switch (type) {
                        case 0: // MCC
                            output = String.valueOf(subInfo.getMcc());
                            Logger.d(TAG, "MCC " + output);
                            break;

                        case 1: // MNC
                            output = String.valueOf(subInfo.getMnc());
                            Logger.d(TAG, "MNC " +output);
                            break;

                        case 2: // ICC
                            output = subInfo.getCountryIso();
                            Logger.d(TAG, "COUNTRY_ISO " +output);
                            break;
                    }
                    if (type == 0 && output != null && subInfo.getCarrierName() != null && subInfo.getCarrierName().toString().equalsIgnoreCase("No service")) {
                        Logger.i(TAG, "Trying next MCC");
                    } else {
                        if (output != null) {
                            break;
                        }
                    }
                }


            }
        } catch (NullPointerException e) {
            return null;
        }

        Logger.d(TAG, "Returning: " +output);
        return output;

    }

    @TargetApi(22)
    public void startListening(final Context context) {
        // Guards against registering more than one listener for this instance.
        if (subscriptionListener == null && !listening) {
            subscriptionListener = new SubscriptionChangeListener(new SubscriptionChangeListener.SubscriptionCallback() {
                @Override
                public void onChanged() {
                    getSimInfo(context, 0);
                }
            });

            subscriptionManager.addOnSubscriptionsChangedListener(subscriptionListener);
            listening = true;
        }
    }

    public boolean isListening() {
        return listening;
    }

}
