package com.valrirex.nas.briletor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.NetworkUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketUtils {

    private static WebSocketUtils instance = null;
    /**
     * Kept apart from TcpClient's oldPongTime. Only pongs arriving over this WebSocket refresh it.
     */
    private static long oldPongTime = System.currentTimeMillis();
    private static WebSocket webSocket;
    private static HeartThread heartThread;
    /**
     * Counts consecutive failures. It is reset to 0 by a successful open or after the tenth retry.
     */
    private static int reconnectCount = 0;
    private static String serverIP = "127.0.0.1";
    private static String offLineAccount = "";
    private static String offLinePasswd = "";
    /**
     * Read in onOpen to choose between the offline login messages and the normal login sequence.
     */
    public static boolean offLineLogin = false;

    private static boolean offLineByToken = false;
    /**
     * Time of the last init that actually connected, used for the 5-second throttle.
     */
    private static long lastLoginTime = 0;

    private ArrayList<DeviceBean> devList;
    private String oldSearchResult = "";


    private WebSocketUtils() {
    }

    public static WebSocketUtils getInstance() {
        if (instance == null)
            synchronized (WebSocketUtils.class) {
                if (instance == null) {
                    instance = new WebSocketUtils();
                }
            }

        return instance;
    }

    public void setServerIP(String ip) {
        serverIP = ip;
    }

    public void setOffLineLoginMode(boolean offline) {
        offLineLogin = offline;

    }

    /**
     * Only records the mode and the credentials; the login message goes out at the next onOpen.
     * The parameter shadows the static field, so this.serverIP is needed to assign the field, and
     * the file base URL then points at port 61010 on the same host.
     */
    public void OffLineLogin(String serverIP, String account, String passwd) {
        offLineLogin = true;
        offLineByToken = false;
        this.serverIP = serverIP;
        offLineAccount = account;
        offLinePasswd = passwd;
        MyConstants.setFile_http_base_url("http://" + this.serverIP + ":61010/");
    }


    /**
     * The offline certificate is read from the current user info when onOpen runs, not when this
     * method is called.
     */
    public void offLineLoginByToken(String serverIP) {
        offLineLogin = true;
        offLineByToken = true;
        this.serverIP = serverIP;
        MyConstants.setFile_http_base_url("http://" + this.serverIP + ":61010/");
    }

    public String getServerIP() {
        return serverIP;
    }

    /**
     * Example: an init at t=0 s connects, a call at t=3 s returns without effect, and a call at
     * t=6 s connects again. Each connecting call builds a new OkHttpClient.
     */
    public synchronized void init() {
        // ignore repeated connection attempts within 5 seconds
        if (System.currentTimeMillis() - lastLoginTime < 5000)
            return;
        lastLoginTime = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url("ws://" + serverIP + ":61002/websocket")
                .build();
        OkHttpClient client = new OkHttpClient();

        // The callbacks below run on OkHttp's threads, not the UI thread, so the sleeps in onOpen
        // do not block the UI.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                LogUtil.showLog("tcp", "==socket onOpen==" + ws + "==offlineLogin==" + offLineLogin + "==login by token==" + offLineByToken);
                // TcpClient.sendMessage sends through this socket from now on.
                TcpClient.getInstance().setWebSocket(ws);
                reconnectCount = 0;
                MyApplication.hasOffLine = false;
                // The offline paths return right after the login message. They send no ping or
                // hdd_info, start no heartbeat and post no reconnect event.
                if (offLineLogin) {
                    if (offLineByToken) {
                        LogUtil.showLog("tcp", "===userinfo==" + MyConstants.getUserInfo());
                        ws.send(JsonUtils.getInstance().formtGetJsonOfflineLoginByToken(MyConstants.getUserInfo().getOfflineCertificate()));
                    } else {
                        ws.send(JsonUtils.getInstance().formtGetJsonOfflineLogin(offLineAccount, offLinePasswd));
                    }
                    return;
                }


                // The login, ping and hdd_info messages are sent one second apart.
                ws.send(JsonUtils.getInstance().formtGetJsonCommon("login"));

                SystemClock.sleep(1000);

                ws.send(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                SystemClock.sleep(1000);
                ws.send(JsonUtils.getInstance().formatGetHddJson("hdd_info"));

                SystemClock.sleep(1000);

                // The heartbeat starts only after the login sequence. A heartbeat left from an
                // earlier connection is interrupted by sendHeart.
                getInstance().sendHeart();
                EventBus.getDefault().post(new PhoneStateEvent("reconnect", ""));

                SystemClock.sleep(1000);


            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                MyApplication.hasOffLine = false;
                // The UTF-8 round trip gives back the same text for ordinary strings, so the step
                // that matters is trim.
                String result = new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8).trim();

                // Any message containing "pong" counts as a heartbeat reply and is not parsed.
                if (result.contains("pong")) {
                    oldPongTime = System.currentTimeMillis();
                    return;
                }
                // skip any leading bytes before the JSON object
                if (!result.startsWith("{") && result.contains("{")) {
                    // Example: "ok{\"a\":1}" becomes "{\"a\":1}".
                    result = result.substring(result.indexOf("{"));
                }
                try {
                    JsonUtils.getInstance().parseResultJson(result);
                } catch (Exception e) {
                    LogUtil.showLog("socket", "===json parse error==" + e.toString());
                }
            }


            @Override
            public void onClosing(WebSocket webSocket, int code, String phrase) {

                // A close started by the server marks the app offline and asks it to log in again
                // with reason "off_line".
                MyApplication.hasOffLine = true;
                MyApplication.reLogin("off_line");
                LogUtil.showLog("socket", "==close==" + phrase);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.showLog("socket", "==socket error=11=" + t.toString());

                // Failures whose text names ProtocolException or EOFException leave the online
                // flag alone and post no off_line event. Every failure still counts toward the
                // retries below.
                if (!t.toString().contains("ProtocolException") && !t.toString().contains("EOFException")) {
                    MyApplication.hasOffLine = true;
                    EventBus.getDefault().post(new PhoneStateEvent("off_line", ""));
                }

                // Trace: counts 0 through 9 each wait 2 seconds, go up by one and recheck the
                // network. At count 10 the count drops to 0 with no recheck, so the next failure
                // starts a new round of ten.
                if (reconnectCount < 10) {
                    SystemClock.sleep(2 * 1000);
                    reconnectCount++;
                    recheckNetwork();
                } else {
                    reconnectCount = 0;
                }
            }
        });


    }


    /**
     * Drops the message without notice while no socket exists or the app is marked offline.
     */
    public void sendMsg(String msg) {


        if (webSocket != null && !MyApplication.hasOffLine) {

            webSocket.send(msg);

        }
    }


    private void sendHeart() {
        if (heartThread != null) {
            if (!heartThread.isInterrupted()) {
                heartThread.interrupt();
                heartThread = null;
            }

        }
        heartThread = new HeartThread();
        heartThread.start();
    }

    class HeartThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (true) {
                try {
                    // Sets the flag back to online before the ping; otherwise sendMsg would drop
                    // the ping while offline.
                    Thread.sleep(20 * 1000);
                    if (webSocket == null) {
                        MyApplication.hasOffLine = true;
                        LogUtil.showLog("tcp", "==send heart pw is null,so break");
                        break;
                    }
                    MyApplication.hasOffLine = false;
                    sendMsg(JsonUtils.getInstance().formtGetJsonCommon("ping"));
                    // After 40 s without a pong, the socket is cancelled and dropped and init is
                    // called, subject to its 5-second throttle. The loop ends here because a
                    // successful onOpen starts a new heartbeat.
                    if (System.currentTimeMillis() - oldPongTime > 40 * 1000) {
                        close();
                        webSocket = null;
                        init();
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * cancel closes the socket at once and discards any messages still queued, unlike a graceful
     * close.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    /**
     * The "net" event carries 1 for Wi-Fi, 2 for another network and 0 for no network. On Wi-Fi
     * with a LAN IP already recorded, nothing further happens here.
     */
    private void recheckNetwork() {

        if (NetworkUtils.hasNetwork(MyApplication.getContext())) {
            if (NetworkUtils.isWifi(MyApplication.getContext())) {
                EventBus.getDefault().post(new PhoneStateEvent("net", 0, 1));
                LogUtil.showLog("net", "==net change wifi==");
                if (TextUtils.isEmpty(MyApplication.loginByNearNetIP)) {
                    LogUtil.showLog("net", "==start scan dev==");
                    startScan();
                }

            } else {
                EventBus.getDefault().post(new PhoneStateEvent("net", 0, 2));
                LogUtil.showLog("net", "==net change mobile==");
                linkByP2P();
            }
        } else {
            EventBus.getDefault().post(new PhoneStateEvent("net", 0, 0));
            EventBus.getDefault().post(new PhoneStateEvent("off_line", ""));
            MyApplication.reLogin("off_line");

            LogUtil.showLog("net", "==net error==");
        }
    }


    /**
     * Clears the results, starts listening, broadcasts a server_detect request, and after 5
     * seconds on the main thread chooses a device from the replies.
     */
    private void startScan() {
        devList = new ArrayList<>();
        oldSearchResult = "";
        UdpClient.getInstance().startReceive(new UdpClient.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(String message) {
                LogUtil.showLog("tcp", "===onlink onrecevie==" + message);
                // Skips a reply identical to the one just before it. The same reply can still be
                // added again if another reply came in between.
                if (oldSearchResult.equals(message)) {
                    return;
                }
                oldSearchResult = message;


                try {
                    DeviceBean bean = new DeviceBean();
                    JSONObject jsonObject = new JSONObject(message);
                    // A reply without device_id throws JSONException and is ignored.
                    bean.setSN(jsonObject.getString("device_id"));
                    bean.setOnlink(1);
                    bean.setIp(jsonObject.getString("ip"));
                    if (jsonObject.has("model")) {
                        bean.setMachineMode(jsonObject.getString("model"));
                    } else {
                        // Replies without a "model" key get this fixed model string.
                        bean.setMachineMode("N20");
                    }
                    // Locked because replies are added on the UDP receive thread while the delayed
                    // check reads the list on the main thread.
                    synchronized (devList) { devList.add(bean); }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        UdpClient.getInstance().sendMessage("{\n" +
                " \"msg_type\": \"server_detect\",\n" +
                " \"sn\": 48\n" +
                "}");


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (devList) {
                if (devList.size() > 0) {
                    for (int i = 0; i < devList.size(); i++) {
                        DeviceBean tmpBean = devList.get(i);

                        // Only the first entry whose SN equals the saved device_id is used.
                        // Setting loginByNearNetIP makes later Wi-Fi rechecks skip scanning.
                        if (MMKVUtil.getInstance().getString("device_id", "").equals(tmpBean.getSN())) {
                            getInstance().setServerIP(tmpBean.getIp());
                            MyConstants.file_http_base_url = "http://" + tmpBean.getIp() + ":61010/";
                            MyApplication.loginByNearNetIP = tmpBean.getIp();
                            // The login ID is filled from the stored user info only when it is
                            // empty.
                            if (TextUtils.isEmpty(MyApplication.userLoginID))
                                MyApplication.userLoginID = MyConstants.getUserInfo().getUserUuid();
                            MyApplication.currentDevID = MMKVUtil.getInstance().getString("device_id", "");
                            WebSocketUtils.getInstance().init();
                            return;
                        }
                    }
                    //no found in wifi  ip
                    linkByP2P();

                } else {
                    // An empty list takes the same fallback as a list with no matching device.
                    linkByP2P();
                }
                }

            }
        }, 5000);


    }

    private void linkByP2P() {
        MyApplication.loginByNearNetIP = "";
        MyConstants.file_http_base_url = "http://" + "127.0.0.1" + ":61010/";
        WebSocketUtils.getInstance().setServerIP("127.0.0.1");
        ReconnectUtil.reconnect();
    }
}
