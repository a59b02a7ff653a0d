package com.alvonia.insight.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.MemoryInfo;
import com.alvonia.insight.data.StorageInfo;
import com.alvonia.insight.data.TrafficInfo;
import com.alvonia.insight.enums.IdleStates;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.enums.ThreeState;
import com.alvonia.insight.utils.StringUtils;

/**
 * Reads the device's system, SIM, memory, storage, byte counters, screen and idle state.
 */
public final class DeviceController {

    private DeviceController() {
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.OS = "Android";
        // RELEASE may be null, and the result is kept non-null.
        info.OSVersion = StringUtils.nullToEmpty(Build.VERSION.RELEASE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            info.SimOperator = StringUtils.nullToEmpty(tm.getSimOperator());
            info.SimOperatorName = StringUtils.nullToEmpty(tm.getSimOperatorName());
            // PIN, PUK and network lock all count as "Locked". Every other state, NOT_READY
            // included, is "Unknown". Without a TelephonyManager, SimState is not set.
            switch (tm.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    info.SimState = "Absent";
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    info.SimState = "Ready";
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    info.SimState = "Locked";
                    break;
                default:
                    info.SimState = "Unknown";
                    break;
            }
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isPowerSaveMode exists from API 21; below that PowerSaveMode is not set.
        if (pm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            info.PowerSaveMode = pm.isPowerSaveMode() ? ThreeState.Enabled : ThreeState.Disabled;
        }
        return info;
    }

    public static MemoryInfo getMemoryInfo(Context context) {
        MemoryInfo info = new MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memory);
            // Both sizes are in bytes.
            info.MemoryTotal = memory.totalMem;
            info.MemoryAvailable = memory.availMem;
            info.MemoryLow = memory.lowMemory;
        }
        return info;
    }

    public static StorageInfo getStorageInfo(Context context) {
        StorageInfo info = new StorageInfo();
        try {
            // Measures the internal data partition. A StatFs failure leaves both fields as they
            // were.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            info.StorageInternalSize = stat.getTotalBytes();
            info.StorageInternalAvailable = stat.getAvailableBytes();
        } catch (RuntimeException e) {
            // no file system information
        }
        return info;
    }

    public static TrafficInfo getTrafficInfo() {
        TrafficInfo info = new TrafficInfo();
        // Counted since boot. On devices without counters these are TrafficStats.UNSUPPORTED (-1)
        // and are passed on unchanged.
        info.TrafficRxBytes = TrafficStats.getTotalRxBytes();
        info.TrafficTxBytes = TrafficStats.getTotalTxBytes();
        info.TrafficMobileRxBytes = TrafficStats.getMobileRxBytes();
        info.TrafficMobileTxBytes = TrafficStats.getMobileTxBytes();
        return info;
    }

    public static ScreenStates getScreenState(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return ScreenStates.Unknown;
        }
        // Reports the interactive state, which is what the screen state means here.
        return pm.isInteractive() ? ScreenStates.On : ScreenStates.Off;
    }

    public static IdleStates getIdleState(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Doze and isDeviceIdleMode exist from API 23; earlier devices report Unknown.
        if (pm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return IdleStates.Unknown;
        }
        return pm.isDeviceIdleMode() ? IdleStates.Idle : IdleStates.NotIdle;
    }
}
