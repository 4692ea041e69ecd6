package com.valrirex.nas.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtils {
    private final Context context;

    private BatteryUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A reader over the given context's application; it holds no other state.
     */
    public static BatteryUtils getInstance(Context context) {
        return new BatteryUtils(context);
    }

    /**
     * The battery charge in percent (0 to 100), from the last battery status the system sent.
     */
    public int getBatteryPercentage() {
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level * 100 / scale;
    }
}
