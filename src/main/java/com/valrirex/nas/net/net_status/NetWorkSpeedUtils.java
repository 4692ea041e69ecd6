/*
 * Reports download speed once a second to a Handler. startShowNetSpeed records a baseline of
 * received kilobytes and the time, then starts a Timer. On each tick, showNetSpeed turns the
 * change since the last tick into kilobytes per second and posts it as text such as "512 kb/s".
 * stopShowNetSpeed cancels the Timer so that a later start can create a new one.
 */
package com.valrirex.nas.net.net_status;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {
    private Context mContext;
    private Handler mHandler;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private Timer timer;

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.mHandler = handler;
        this.mContext = context;
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            showNetSpeed();
        }
    };

    /**
     * Calling this while running only resets the baseline, since a Timer is created only when none
     * exists.
     */
    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        if (null == timer) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {

                    showNetSpeed();
                }
            };
            timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
        }
    }

    public void stopShowNetSpeed(){
        if (timer!= null){
            timer.cancel();
            task.cancel();
            timer = null;
        }
    }

    private long getTotalRxBytes() {
        // Returns 0 when per-app counting is unsupported. Otherwise it returns the device's total
        // received bytes divided by 1024, so the value is in kilobytes and is not this app's own
        // count.
        return TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    private void showNetSpeed() {

        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // The kilobyte difference times 1000, divided by the elapsed milliseconds: 512 KB gained
        // over 1000 ms gives 512. Integer division truncates the result.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换

        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        Message message = mHandler.obtainMessage();
        message.obj = speed + " kb/s";
        mHandler.sendMessage(message);
    }
}
