package com.valrirex.nas.utils;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log. A null message is logged as "null".
 */
public class LogUtil {

    public static void showLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
