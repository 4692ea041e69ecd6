/*
 * Handles taps on the body of the player notification by launching MusicPlayerActivity in a new
 * task, with a "from" extra of "notify".
 */
package com.valrirex.nas.ui.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrirex.nas.utils.LogUtil;

/**
 * 通知栏点击广播
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String TAG = "NotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.showLog(TAG, "通知栏点击");
        Intent intentC = new Intent(Intent.ACTION_MAIN);
        intentC.addCategory(Intent.CATEGORY_LAUNCHER);
        intentC.setClass(context, MusicPlayerActivity.class);
        intentC.putExtra("from", "notify");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver context
        // rather than from an activity.
        intentC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intentC);
    }
}
