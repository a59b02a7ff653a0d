package com.alvonia.insight.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.NetworkGenerations;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.enums.ServiceStates;

/**
 * Reads the mobile network and the kind of the active connection.
 */
public class RadioController {

    private final Context context;

    public RadioController(Context context) {
        this.context = context.getApplicationContext();
    }

    public RadioInfo getRadioInfo() {
        RadioInfo info = new RadioInfo();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network counts. Types other than Wi-Fi and mobile leave ConnectionType
        // unset.
        if (network != null && network.isConnected()) {
            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                info.ConnectionType = ConnectionTypes.WiFi;
            } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                info.ConnectionType = ConnectionTypes.Mobile;
            }
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return info;
        }
        info.IsRoaming = tm.isNetworkRoaming();
        String operator = tm.getNetworkOperator();
        // The operator string is a 3-digit MCC followed by a 2- or 3-digit MNC; for example
        // "12345" gives "123" and "45". An empty string, as when not registered, leaves both
        // unset.
        if (operator != null && operator.length() >= 5) {
            info.MCC = operator.substring(0, 3);
            info.MNC = operator.substring(3);
        }
        try {
            // From here on the calls need phone state permission. A SecurityException at the first
            // call also skips the service state and the signal.
            info.NetworkType = convertNetworkType(tm.getDataNetworkType());
            ServiceState serviceState = tm.getServiceState();
            if (serviceState != null) {
                info.ServiceState = convertServiceState(serviceState.getState());
            }
            // getSignalStrength exists from API 29; earlier versions leave RXLevel unset.
            SignalStrength signal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? tm.getSignalStrength() : null;
            if (signal != null && !signal.getCellSignalStrengths().isEmpty()) {
                // With several cells, such as LTE and NR together, only the first in the list is
                // reported.
                CellSignalStrength cell = signal.getCellSignalStrengths().get(0);
                info.RXLevel = cell.getDbm();
            }
        } catch (SecurityException e) {
            // without phone state permission only the values above are known
        }
        return info;
    }

    public NetworkTypes getVoiceNetworkType() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Unknown both without a TelephonyManager and without permission.
            return tm == null ? NetworkTypes.Unknown : convertNetworkType(tm.getVoiceNetworkType());
        } catch (SecurityException e) {
            return NetworkTypes.Unknown;
        }
    }

    /**
     * The mobile generation of a network type; null for WiFi, which has none.
     */
    public static NetworkGenerations getNetworkGeneration(NetworkTypes type) {
        // A switch on a null enum would throw, so null is answered first.
        if (type == null) {
            return NetworkGenerations.Unknown;
        }
        switch (type) {
            case GPRS:
            case EDGE:
            case CDMA:
            case RTT1x:
            case IDEN:
            case GSM:
                return NetworkGenerations.Gen2;
            case UMTS:
            case EVDO_0:
            case EVDO_A:
            case EVDO_B:
            case HSDPA:
            case HSUPA:
            case HSPA:
            case HSPAP:
            case EHRPD:
            case TD_SCDMA:
                return NetworkGenerations.Gen3;
            // IWLAN, calls and data over Wi-Fi, is counted with LTE.
            case LTE:
            case IWLAN:
                return NetworkGenerations.Gen4;
            // Callers must handle null here as well as Unknown.
            case WiFi:
                return null;
            default:
                return NetworkGenerations.Unknown;
        }
    }

    /**
     * Maps TelephonyManager's NETWORK_TYPE values.
     */
    public static NetworkTypes convertNetworkType(int type) {
        // Codes not listed here, including any newer than this list, map to Unknown.
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return NetworkTypes.GPRS;
            case TelephonyManager.NETWORK_TYPE_EDGE: return NetworkTypes.EDGE;
            case TelephonyManager.NETWORK_TYPE_UMTS: return NetworkTypes.UMTS;
            case TelephonyManager.NETWORK_TYPE_CDMA: return NetworkTypes.CDMA;
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return NetworkTypes.EVDO_0;
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return NetworkTypes.EVDO_A;
            case TelephonyManager.NETWORK_TYPE_1xRTT: return NetworkTypes.RTT1x;
            case TelephonyManager.NETWORK_TYPE_HSDPA: return NetworkTypes.HSDPA;
            case TelephonyManager.NETWORK_TYPE_HSUPA: return NetworkTypes.HSUPA;
            case TelephonyManager.NETWORK_TYPE_HSPA: return NetworkTypes.HSPA;
            case TelephonyManager.NETWORK_TYPE_IDEN: return NetworkTypes.IDEN;
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return NetworkTypes.EVDO_B;
            case TelephonyManager.NETWORK_TYPE_LTE: return NetworkTypes.LTE;
            case TelephonyManager.NETWORK_TYPE_EHRPD: return NetworkTypes.EHRPD;
            case TelephonyManager.NETWORK_TYPE_HSPAP: return NetworkTypes.HSPAP;
            case TelephonyManager.NETWORK_TYPE_GSM: return NetworkTypes.GSM;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: return NetworkTypes.TD_SCDMA;
            case TelephonyManager.NETWORK_TYPE_IWLAN: return NetworkTypes.IWLAN;
            case TelephonyManager.NETWORK_TYPE_NR: return NetworkTypes.NR;
            default: return NetworkTypes.Unknown;
        }
    }

    private static ServiceStates convertServiceState(int state) {
        // Any state not listed here maps to Unknown.
        switch (state) {
            case ServiceState.STATE_IN_SERVICE: return ServiceStates.InService;
            case ServiceState.STATE_OUT_OF_SERVICE: return ServiceStates.OutOfService;
            case ServiceState.STATE_EMERGENCY_ONLY: return ServiceStates.EmergencyOnly;
            case ServiceState.STATE_POWER_OFF: return ServiceStates.PowerOff;
            default: return ServiceStates.Unknown;
        }
    }
}
