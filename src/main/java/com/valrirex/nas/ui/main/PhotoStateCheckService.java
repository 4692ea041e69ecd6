/*
 * Runs in the background to watch battery level and network changes, and picks how the app reaches
 * the device: by its local IP when a UDP scan finds the saved device, otherwise through the
 * loopback address 127.0.0.1. onCreate registers NetStatReceiver for connectivity broadcasts and
 * starts MyThread, which polls the battery every three seconds. A Wi-Fi change makes the receiver
 * call startScan, which collects replies for five seconds and then picks a route; a mobile
 * connection goes straight to linkByP2P. Both routes end in ReconnectUtil.reconnect, and the
 * static fields in MyApplication and MyConstants carry the chosen address to the rest of the app.
 */
package com.valrirex.nas.ui.main;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.briletor.ReconnectUtil;
import com.valrirex.nas.briletor.UdpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.utils.BatteryUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoStateCheckService extends Service {
    private NetStatReceiver netStatReceiver;

    /**
     * Last raw scan reply, kept so a reply equal to the previous one is dropped; reset to empty at
     * the start of each scan.
     */
    private String oldSearchResult = "";
    /**
     * Makes the first Wi-Fi broadcast after onCreate only post its event and skip the scan; later
     * Wi-Fi broadcasts may scan.
     */
    private boolean firstEnter = true;

    /**
     * Filled by the UDP listener during the five-second window and read by the delayed runnable; a
     * new list is created at each scan start, so results never carry over between scans.
     */
    private ArrayList<DeviceBean> devList;
    private MyThread mThread;

    @Override
    public void onCreate() {
        super.onCreate();
        netStatReceiver = new NetStatReceiver();
        IntentFilter netstatfilter = new IntentFilter();
        netstatfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(netStatReceiver, netstatfilter);

        firstEnter = true;

        mThread = new MyThread();
        mThread.start();
    }

    /**
     * Registers a reply listener, broadcasts a detect request, and after 5000 ms either connects
     * to the device whose SN matches the saved device_id or falls back to linkByP2P.
     */
    private void startScan() {
        devList = new ArrayList<>();
        oldSearchResult = "";
        UdpClient.getInstance().startReceive(new UdpClient.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(String message) {
                LogUtil.showLog("tcp","===onlink onrecevie=="+message);
                // Only back-to-back duplicates are skipped: replies A, B, A add A twice, and the
                // lookup below then takes the first match.
                if(oldSearchResult.equals(message)){
                    return;
                }

                oldSearchResult = message;
                try {
                    DeviceBean deviceBean = new DeviceBean();
                    JSONObject json_obj = new JSONObject(message);

                    // device_id and ip are required; if either is missing, getString throws
                    // JSONException and the reply is logged and ignored. A missing model defaults
                    // to N20.
                    deviceBean.setSN(json_obj.getString("device_id"));
                    deviceBean.setOnlink(1);
                    deviceBean.setIp(json_obj.getString("ip"));
                    if(json_obj.has("model")){
                        deviceBean.setMachineMode(json_obj.getString("model"));
                    }else {
                        deviceBean.setMachineMode("N20");
                    }

                    devList.add(deviceBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        // Sent after the listener is installed, so replies that arrive at once already have a
        // receiver.
        String sendMessage = "{\n" +
                " \"msg_type\": \"server_detect\",\n" +
                " \"sn\": 48\n" +
                "}";

        UdpClient.getInstance().sendMessage(sendMessage);

        // onReceive runs on the main thread, so this Handler posts the decision back to the main
        // looper.
        final Handler mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The first bean whose SN equals the stored device_id wins and returns early; an
                // empty list or no match falls through to linkByP2P.
                if(devList.size()>0){
                    for(int i=0;i<devList.size();i++){
                        DeviceBean tempBean = devList.get(i);
                        String topDevID = MMKVUtil.getInstance().getString("device_id","");
                        if(topDevID.equals(tempBean.getSN())){
                            WebSocketUtils.getInstance().setServerIP(tempBean.getIp());

                            MyConstants.file_http_base_url = "http://" + tempBean.getIp() + ":61010/";
                            MyApplication.loginByNearNetIP = tempBean.getIp();
                            if (TextUtils.isEmpty(MyApplication.userLoginID)) {
                                //userLoginID为空时，从保存的用户信息中取用户ID
                                MyApplication.userLoginID = MyConstants.getUserInfo().getUserUuid();
                            }

                            // Copies the saved device_id into the app-wide current device, the
                            // same key used for the match above.
                            MyApplication.currentDevID = MMKVUtil.getInstance().getString("device_id","");

                            ReconnectUtil.reconnect();
                            return;
                        }
                    }

                    linkByP2P();

                }else {
                    linkByP2P();
                }

            }
        }, 5000);
    }


    /**
     * Routes all traffic through the loopback address. It also clears loginByNearNetIP, which
     * makes the next Wi-Fi broadcast pass the isEmpty check in the receiver and start a scan
     * again.
     */
    private void linkByP2P(){
        MyApplication.loginByNearNetIP = "";
        MyConstants.file_http_base_url = "http://127.0.0.1:61010/";
        WebSocketUtils.getInstance().setServerIP("127.0.0.1");
        ReconnectUtil.reconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt wakes MyThread from Thread.sleep with InterruptedException, which ends its
        // loop. The receiver must be unregistered here because it was registered in onCreate.
        mThread.interrupt();
        unregisterReceiver(netStatReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every 3 seconds, when the battery is below 15 percent, posts a battery event. If auto backup
     * and ban_backup_battery are both on, it also turns auto backup off; otherwise it leaves the
     * flags alone.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (true) {
                try {

                    int batterchangeValue = BatteryUtils.getInstance(getApplication())
                            .getBatteryPercentage();

                    // While the level stays low, the event is posted again on every pass, so
                    // subscribers get one about every 3 seconds.
                    if (batterchangeValue < 15) {
                        EventBus.getDefault().post(new PhoneStateEvent("battery", BatteryUtils.getInstance(getApplication())
                                .getBatteryPercentage(), 0));
                        //电量过低且开启了低电量禁止备份时，关闭自动备份
                        boolean useFlow = MMKVUtil.getInstance().getBoolean("auto_backup", false);
                        if (useFlow) {
                            boolean banBackupBattery = MMKVUtil.getInstance().getBoolean("ban_backup_battery", false);
                            if (banBackupBattery) {
                                MMKVUtil.getInstance().putBoolean("auto_backup", false);
                            }
                        }
                    }

                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // Interruption from onDestroy is the only way out of the loop.
                    LogUtil.showLog("tcp","==json parse error=="+e.toString());
                    return;
                }
            }
        }
    }

    public class NetStatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Broadcasts are ignored while first_install is true or has never been written.
                if (MMKVUtil.getInstance().getBoolean("first_install", true)) {
                    return;
                }
                if (NetworkUtils.hasNetwork(context)) {
                    if (NetworkUtils.isWifi(context)) {
                        // The third PhoneStateEvent argument marks the link type: 1 for Wi-Fi, 2
                        // for mobile, 0 for none.
                        EventBus.getDefault().post(new PhoneStateEvent("net", 0, 1));
                        LogUtil.showLog("net","==net change wifi==");

                        if(firstEnter){
                            firstEnter = false;
                            return;
                        }
                        // A scan starts only when no local device IP is in use, so being on Wi-Fi
                        // and already linked locally does not trigger a rescan.
                        if(TextUtils.isEmpty(MyApplication.loginByNearNetIP)){

                            LogUtil.showLog("net","==start scan dev==");
                            startScan();
                        }
                    } else {
                        EventBus.getDefault().post(new PhoneStateEvent("net", 0, 2));
                        LogUtil.showLog("net","==net change mobile==");
                        linkByP2P();
                    }
                } else {
                    // With no network, posts both net and off_line events and starts the re-login
                    // flow with the off_line reason.
                    EventBus.getDefault().post(new PhoneStateEvent("net", 0, 0));
                    EventBus.getDefault().post(new PhoneStateEvent("off_line",""));
                    MyApplication.reLogin("off_line");
                    LogUtil.showLog("net","==net error==");
                }
            }
        }
    }
}
