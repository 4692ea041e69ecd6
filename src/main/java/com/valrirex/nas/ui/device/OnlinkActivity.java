/*
 * Drives the connecting screen that links the app to a saved device, either over the local network
 * or through a P2P tunnel, and then opens the main screen. On resume it sends a UDP discovery
 * request and, five seconds later, looks for a reply from the saved device_id. If a reply matches,
 * its IP is used for the web socket and the file URL. If nothing matches, the app fetches the
 * server device list and adds P2P tunnels on ports 61002 and 61010 for the chosen entry. The
 * shared mHandler receives messages from the P2P and JSON helpers, and a 30-second timer shows the
 * error panel if no tunnel report or login result cancels it first; when from is local_login, the
 * tunnel is skipped and the device is logged into by IP through the web socket helper.
 */
package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityOnlinkBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.briletor.UdpClient;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinkActivity extends BaseActivity<ActivityOnlinkBinding> {
    private Animation playAnimation;
    private CountDownTimer countDownTimer;
    /**
     * Set when the 9956 message arrives; after that, a port 61002 tunnel report cancels the timer
     * but no longer opens the socket.
     */
    private boolean onBanState;
    /**
     * Taken from the intent extra and may be null; the value local_login selects the offline path
     * in onStart, startScan and the scan result check, and initSocket passes the value on to
     * MainActivity.
     */
    private String from = "";
    /**
     * Devices heard during the current scan; replaced with a new list on every startScan.
     */
    private ArrayList<DeviceBean> devList;
    /**
     * Holds the text of the last UDP reply, so only back-to-back repeats are dropped: the replies
     * A, A, B, A give three entries (A, B, A).
     */
    private String oldSearchResult = "";

    /**
     * Runs on the main looper so its branches can update views. It is given to P2PUitil in
     * createdViewByBase and to JsonUtils in onResume. Clearing it in onDestroy drops the pending
     * socket, navigation and scan-check runnables.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.showLog("p2p", "==what==" + msg.what + "==msg==" + msg.obj);
            // A what of 10 carries JSON with clientaddr; only the loopback address for port 61002,
            // the first port added in addP2PChanale, counts as the tunnel being ready. Any other
            // address is ignored and the timer keeps running.
            if (msg.what == 10) {
                try {
                    String clientAddr = new JSONObject(msg.obj.toString()).getString("clientaddr");
                    if ("127.0.0.1:61002".equals(clientAddr)) {
                        countDownTimer.cancel();
                        // A banned device stops here, so no socket opens and the ban panel from
                        // 9956 stays up.
                        if (onBanState) {
                            return;
                        }
                        // On the first connect after install, newInstall is cleared and the socket
                        // opens after 8 s instead of at once; later reports call initSocket
                        // directly.
                        if (MyApplication.newInstall) {
                            MyApplication.newInstall = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initSocket();
                                }
                            }, 8000);
                        } else {
                            initSocket();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 9956) {
                onBanState = true;
                myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                myViewBinding.tvDevBan.setVisibility(View.VISIBLE);
                myViewBinding.tvDevBan.setTextColor(getResources().getColor(R.color.red));
                myViewBinding.llError.setVisibility(View.VISIBLE);
            } else if (msg.what == 10029) {
                countDownTimer.cancel();
                String state = (String) msg.obj;
                if ("account_passwd_error".equals(state)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.account_pass_error));
                    myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                    myViewBinding.tvOnlink.setTextColor(getResources().getColor(R.color.red));
                    myViewBinding.llError.setVisibility(View.VISIBLE);
                } else if ("local_status_close".equals(state)) {
                    ToastUtil.showToastLong(getStringByResId(R.string.local_login_not_open)); //本地登录未开启
                    myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                    myViewBinding.tvOnlink.setTextColor(getResources().getColor(R.color.red));
                    myViewBinding.llError.setVisibility(View.VISIBLE);
                } else if ("operate_success".equals(state)) {
                    MyApplication.hasOffLine = false;
                    MMKVUtil.getInstance().putBoolean("local_login", true);
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                    // Uses a separate main-looper Handler, so the hdd_info send still runs after
                    // finish() and after onDestroy clears mHandler.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetHddJson("hdd_info"));
                        }
                    }, 1000);
                    Intent intent = new Intent(OnlinkActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "local_login");
                    redirectActivity(intent);
                    EventBus.getDefault().post(new PhoneStateEvent("reconnect", ""));
                    finish();
                } else {
                    myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                    myViewBinding.tvOnlink.setTextColor(getResources().getColor(R.color.red));
                    myViewBinding.llError.setVisibility(View.VISIBLE);
                }
            }
            LogUtil.showLog("p2p", "==onlink callback==eventType=" + msg.what + "=msg=" + msg.obj);
        }
    };

    /**
     * Empty override, so the title back action does nothing on this screen.
     */
    @Override
    protected void onClickTitleBack() {

    }

    /**
     * Starts the web socket helper and, 2 s later, opens MainActivity and finishes. It is reached
     * from the port 61002 tunnel report and from a LAN match outside local_login. The delay runs
     * on mHandler, so it is dropped if the activity is destroyed first.
     */
    private void initSocket() {
        LogUtil.showLog("tcp", "===onlink initSocket==");
        WebSocketUtils.getInstance().init();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(OnlinkActivity.this, MainActivity.class);
                // TextUtils.isEmpty is true for both null and "", so MainActivity always gets a
                // non-empty from value, onlink by default.
                if(TextUtils.isEmpty(from)){
                    from = "onlink";
                }
                intent.putExtra("from", from);
                redirectActivity(intent);
                finish();
            }
        }, 2000);
    }

    @Override
    public ActivityOnlinkBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityOnlinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // From here on, P2P callbacks are delivered to mHandler.
        P2PUitil.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");

        //动画
        playAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        myViewBinding.ivAnim.startAnimation(playAnimation);

        myViewBinding.btnRelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(LoginActivity.class);
                finish();
            }
        });

        myViewBinding.btnLinkOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(MyDeviceActivity.class);
                finish();
            }
        });


        // 30 s limit with 1 s ticks that do nothing; only onFinish matters, and it shows the error
        // panel unless a tunnel report or a 10029 status cancelled the timer first.
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                myViewBinding.tvOnlink.setTextColor(getResources().getColor(R.color.red));
                myViewBinding.llError.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
        myViewBinding.tvDevName.setText(MMKVUtil.getInstance().getString("device_name", "N20"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The local_login flow reaches the device by IP in startScan, so no tunnel is opened;
        // otherwise every onStart, including a return to this screen, stops and restarts the
        // tunnel before logging in.
        if ("local_login".equals(from)) {
            return;
        }
        // restart the p2p tunnel and log in
        P2PUitil.getInstance().TunnelStop();
        P2PUitil.getInstance().TunnelStart("p2p-server.example");
        P2PUitil.getInstance().LoginNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so JsonUtils sends its messages to this screen; the scan also
        // restarts each time.
        JsonUtils.getInstance().setHandler(mHandler);
        startScan();
    }

    @Override
    protected void onDestroy() {
        // Removes pending initSocket, new-install and scan-check runnables; the 61010 ConnectAdd
        // and hdd_info sends use their own handlers and are not affected.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void getMyDeviceList() {
        // Cleared because this path reaches the device through the server list and P2P, not
        // through a LAN IP.
        MyApplication.loginByNearNetIP = "";
        ApiImp.getInstanceByBusiness().getDeviceList(this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<Object>() {
            @Override
            public void onNext(Object o) {
                LogUtil.showLog("chw", "===getDeviceList==" + o);
                try {
                    JSONArray rowsJson = new JSONObject(o.toString()).getJSONArray("rows");
                    // An account with no devices goes to the device list screen at once instead of
                    // waiting for the timer.
                    if (rowsJson.length() == 0) {
                        ToastUtil.showToastLong(getString(R.string.no_device_for_link));
                        redirectActivity(MyDeviceActivity.class);
                        finish();
                        return;
                    }
                    for (int i = 0; i < rowsJson.length(); i++) {
                        JSONObject json = rowsJson.getJSONObject(i);
                        // Only the row whose p2pid equals the saved p2p_id updates the shared
                        // state; with no match, outsideState and deviceLoginState keep their
                        // earlier values, and the check below uses them.
                        if (json.getString("p2pid").equals(MMKVUtil.getInstance().getString("p2p_id", "0001"))) {
                            MyConstants.outsideState = json.getInt("out_usb_status");
                            MyConstants.deviceLoginState = json.getInt("prohibit_login_status");
                            MyApplication.currentDevID = json.getString("device_id");
                            MyApplication.userLoginID = json.getString("user_id");
                            break;
                        }
                    }

                    // A value of 2 reports the ban through mHandler; any other value adds the P2P
                    // tunnels.
                    if (MyConstants.deviceLoginState == 2) {
                        mHandler.sendEmptyMessage(9956);
                    } else {
                        addP2PChanale(); //add 通道
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse responeThrowable) {
                ToastUtil.showToastShort(responeThrowable.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void addP2PChanale() {
        // Port 61002 is added first, and mHandler opens the socket only when the 61002 address is
        // reported; port 61010 follows 10 s later.
        P2PUitil.getInstance().ConnectAdd(MMKVUtil.getInstance().getString("p2p_id", "0001"), 61002);
        // Not mHandler: the activity finishes about 2 s after the 61002 tunnel is up, and the
        // file port 61010 must still be added after onDestroy has cleared mHandler.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                P2PUitil.getInstance().ConnectAdd(MMKVUtil.getInstance().getString("p2p_id", "0001"), 61010);
            }
        }, 10000);
    }

    private void startScan() {
        LogUtil.showLog("tcp", "==onlink start scan device===");
        // A fresh list and duplicate filter for each scan, since onResume calls this every time.
        devList = new ArrayList<>();
        oldSearchResult = "";
        UdpClient.getInstance().startReceive(new UdpClient.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(String message) {
                LogUtil.showLog("tcp", "===onlink onrecevie==" + message);
                if (oldSearchResult.equals(message)) {
                    return;
                }
                oldSearchResult = message;

                try {
                    DeviceBean deviceBean = new DeviceBean();
                    JSONObject msgJson = new JSONObject(message);
                    deviceBean.setSN(msgJson.getString("device_id"));
                    deviceBean.setOnlink(1);
                    deviceBean.setIp(msgJson.getString("ip"));
                    if (msgJson.has("model")) {
                        deviceBean.setMachineMode(msgJson.getString("model"));
                    } else {
                        // Replies without a model field get N20.
                        deviceBean.setMachineMode("N20");
                    }
                    // A reply that is not JSON, or lacks device_id or ip, throws JSONException and
                    // is skipped.
                    devList.add(deviceBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Sent after the listener is registered, so replies that arrive quickly are still caught.
        String msgTemp = "{\n" +
                " \"msg_type\": \"server_detect\",\n" +
                " \"sn\": 48\n" +
                "}";
        UdpClient.getInstance().sendMessage(msgTemp);
        // Replies are checked 5 s after the request; later replies are still added to devList but
        // are not looked at again until the next scan.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (devList.size() > 0) {
                    for (int i = 0; i < devList.size(); i++) {
                        DeviceBean deviceBean = devList.get(i);
                        if (MMKVUtil.getInstance().getString("device_id", "").equals(deviceBean.getSN())) {//find
                            // The first entry whose SN matches the saved device_id is used:
                            // local_login logs in at that IP, otherwise the IP sets up both the
                            // socket and the file URL.
                            if ("local_login".equals(from)) {
                                MyApplication.loginByNearNetIP = "";
                                offlineLogin(deviceBean.getSN(), deviceBean.getIp());
                            } else {
                                WebSocketUtils.getInstance().setServerIP(deviceBean.getIp()); //保存当前使用的ip
                                MyConstants.file_http_base_url = "http://" + deviceBean.getIp() + ":61010/"; //file upload download
                                MyApplication.loginByNearNetIP = deviceBean.getIp();
                                if (TextUtils.isEmpty(MyApplication.userLoginID)) {
                                    MyApplication.userLoginID = MyConstants.getUserInfo().getUserUuid(); //登录使用
                                }
                                MyApplication.currentDevID = MMKVUtil.getInstance().getString("device_id", "");
                                initSocket();
                            }
                            return;
                        }
                    }

                    //not find in net
                    if ("local_login".equals(from)) {
                        // No reply matched: local_login falls back to the saved offline_ip, while
                        // the normal flow goes to the server list and P2P.
                        offlineLogin(MMKVUtil.getInstance().getString("device_id", ""), MMKVUtil.getInstance().getString("offline_ip", ""));
                    } else {
                        getMyDeviceList();
                    }
                } else {//not find in net
                    // No replies at all: local_login shows the error panel without trying
                    // offline_ip, and the timer keeps running.
                    if ("local_login".equals(from)) {
                        myViewBinding.tvOnlink.setText(getResources().getString(R.string.device_link_error));
                        myViewBinding.tvOnlink.setTextColor(getResources().getColor(R.color.red));
                        myViewBinding.llError.setVisibility(View.VISIBLE);
                    } else {
                        getMyDeviceList();
                    }
                }
            }
        }, 5000);

    }

    /**
     * Records sn as the current device, then calls offLineLoginByToken with ip before init. Unlike
     * initSocket, it does not navigate or schedule anything, so leaving the screen depends on
     * mHandler messages or the buttons.
     */
    private void offlineLogin(String sn, String ip) {
        MyApplication.currentDevID = sn;
        WebSocketUtils.getInstance().offLineLoginByToken(ip);
        WebSocketUtils.getInstance().init();
    }
}
