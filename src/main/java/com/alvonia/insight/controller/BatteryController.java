package com.alvonia.insight.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.alvonia.insight.data.BatteryInfo;

/**
 * Reads the battery level from the system's sticky battery broadcast.
 */
public class BatteryController {

    private final Context context;

    public BatteryController(Context context) {
        this.context = context.getApplicationContext();
    }

    public BatteryInfo getBatteryInfo() {
        BatteryInfo info = new BatteryInfo();
        // A null receiver only returns the last sticky battery intent; nothing is registered, so
        // there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // Example: level 45 of scale 200 gives 22.5 percent. A missing or zero scale
                // leaves BatteryLevel at -1.
                info.BatteryLevel = level * 100f / scale;
            }
        }
        return info;
    }
}
