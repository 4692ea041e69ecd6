package com.valrirex.nas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.WebSocketUtils;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.user.UserInviteActivity;
import com.valrirex.nas.utils.MMKVUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stand.StandIns;
import stand.device.NasDevice;
import stand.device.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app logged in with a fresh account and connected to the NAS device stand-in
 * through its own login and connect screens.
 */
public final class LinkedApp {
    public static final String PASSWORD = "Pass1234";
    /** The device's P2P id on the account server. */
    public static final String P2P_ID = StandIns.P2P_ID;
    /** The device's disk (a folder of its data directory). */
    public static final String DISK = "sda1";
    private static int lastPhone;
    private static String phone;
    private static String userId;

    private LinkedApp() {
    }

    /**
     * A fresh user, made the device's only user (its host) on the account server and on the
     * device, logged in through LoginActivity (password), then connected through OnlinkActivity
     * (LAN discovery, WebSocket login); returns the MainActivity it opens, connected
     * (MyApplication.webSocket_id set, disks read).
     */
    public static MainActivity start() {
        // The previous test's screens take no more device replies; those already queued run first.
        JsonUtils.getInstance().setHandler(null);
        shadowOf(Looper.getMainLooper()).idle();
        resetDevice();
        newUser();
        bindHost();
        login(phone);
        chooseDevice();
        return connect(new Intent(MyApplication.getContext(), OnlinkActivity.class));
    }

    /** Registers a fresh account (password PASSWORD) on the account server; returns its phone. */
    public static String newUser() {
        phone = String.format("1370000%04d", ++lastPhone);
        userId = StandIns.account().addUser(phone, PASSWORD);
        return phone;
    }

    /**
     * The device as new: known to the account server with nobody bound, no users on the device,
     * no session logged in, answering the LAN discovery.
     */
    public static void resetDevice() {
        NasDevice device = device();
        StandIns.account().addDevice(StandIns.DEVICE_ID, device.model(), P2P_ID);
        try {
            device.edit(state -> {
                while (state.array("users").size() > 0) {
                    state.array("users").remove(0);
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Session session : device.sessions()) {
            device.logOut(session);
        }
        device.setDiscoverable(true);
    }

    /** Binds the last new user to the device as its host, on the account server and on the device. */
    public static void bindHost() {
        StandIns.account().bindDevice(StandIns.DEVICE_ID, phone);
        try {
            device().addUser(userId, "", phone, 1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Logs the account in through LoginActivity with its password (see openLogin); returns the
     * intent of the screen the login opened (MyDeviceActivity, or SetPassworkActivity).
     */
    public static Intent login(String account) {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_switch_module_btn).performClick();
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_ed)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> !MyApplication.userLoginID.isEmpty());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Opens LoginActivity, its agreement ticked, after the previous session has been logged out,
     * on an install past the tips page, the phone on Wi-Fi with a full battery.
     */
    public static LoginActivity openLogin() {
        resetSession();
        setWifi(true);
        setBattery(100);
        MMKVUtil.getInstance().putBoolean("first_install", false);
        LitePal.initialize(MyApplication.getContext());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).setChecked(true);
        return login;
    }

    /** The phone's battery level in percent, as the system's sticky battery broadcast tells it. */
    public static void setBattery(int percent) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, percent);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    /** Puts the phone on a Wi-Fi network (the device's LAN), or on mobile data only. */
    public static void setWifi(boolean wifi) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Stores the device as the choice of a tap on it in My devices and its bind do. */
    public static void chooseDevice() {
        MMKVUtil.getInstance().putString("device_id", StandIns.DEVICE_ID);
        MMKVUtil.getInstance().putString("p2p_id", P2P_ID);
        MMKVUtil.getInstance().putString("device_name", device().model());
        MMKVUtil.getInstance().putString("device_nick", device().model());
        MMKVUtil.getInstance().putBoolean("hasbind", true);
        MMKVUtil.getInstance().putInt("role", 0);
    }

    /** A fresh host's invite code, from its invite screen. */
    public static String hostInviteCode() {
        resetDevice();
        newUser();
        bindHost();
        login(phone());
        chooseDevice();
        UserInviteActivity invite = Robolectric.buildActivity(UserInviteActivity.class).setup().get();
        waitFor(() -> text(invite, R.id.tv_code).matches("\\d{6}"));
        return text(invite, R.id.tv_code);
    }

    /**
     * Starts OnlinkActivity with the intent, lets it run until it opens MainActivity, starts that
     * and waits until it is connected (webSocket_id set) and has read the disks.
     */
    public static MainActivity connect(Intent onlink) {
        Activity activity = Robolectric.buildActivity(OnlinkActivity.class, onlink).setup().get();
        Intent next = runUntilStarted(activity);
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> !MyApplication.webSocket_id.isEmpty() && !MyApplication.storeList.isEmpty());
        return main;
    }

    /**
     * Lets the app run, its clock going ten times faster than real time, until the activity
     * starts another; returns that intent, or null after 40 s of the app's time.
     */
    public static Intent runUntilStarted(Activity activity) {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(25);
        }
        return null;
    }

    /** Lets the app run for that long of its time, its clock going ten times faster than real time. */
    public static void runFor(Duration time) {
        for (long run = 0; run < time.toMillis(); run += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            sleep(25);
        }
    }

    /** The phone's shared storage with all-files access granted, as the pickers of shared storage ask first. */
    public static void allowAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Idles the main looper and sleeps in small steps (the looper's clock following real time)
     * until the condition holds; fails after about 30 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("condition not met within 30 s");
    }

    /**
     * The screen comes to the front again after the one it opened has closed: it is paused and
     * resumed, its fragments with it (what ActivityController.pause() and resume() do).
     */
    public static void comeBack(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        try {
            Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
            resume.setAccessible(true);
            resume.invoke(activity, false, "test");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> true);
    }

    /** The text of the TextView with that id in the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits until the RecyclerView with that id shows a row; returns the first. */
    public static View firstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * Clicks the view that opens the QR scanner (camera permission granted) and gives the text
     * back to the activity as the scanner's result.
     */
    public static void scanned(Activity activity, View button, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        button.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", text));
    }

    /** Waits until the activity or one of its fragments shows a dialog of that type; returns the last. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        List<T> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            collectDialogs(activity.getSupportFragmentManager(), type, shown);
            return !shown.isEmpty();
        });
        return shown.get(shown.size() - 1);
    }

    private static <T extends DialogFragment> void collectDialogs(FragmentManager manager, Class<T> type, List<T> shown) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown.add(type.cast(fragment));
            }
            collectDialogs(fragment.getChildFragmentManager(), type, shown);
        }
    }

    public static NasDevice device() {
        return StandIns.device();
    }

    /**
     * Another phone's app logs the user in on the device over a WebSocket of its own, signed as
     * the app signs a login, with that client id; returns the socket once the device has the session.
     */
    public static WebSocket otherAppLogsIn(String user, String clientId) {
        String me = MyApplication.userLoginID;
        String myClient = MyConstants.client_id;
        MyApplication.userLoginID = user;
        MyConstants.client_id = clientId;
        String login = JsonUtils.getInstance().formtGetJsonCommon("login");
        MyApplication.userLoginID = me;
        MyConstants.client_id = myClient;
        int before = device().sessionsOf(user).size();
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:61002/websocket").build(),
                new WebSocketListener() { });
        socket.send(login);
        waitFor(() -> device().sessionsOf(user).size() > before);
        return socket;
    }

    /** The last new user's id on the account server and the device. */
    public static String userId() {
        return userId;
    }

    /** The last new user's phone (its login). */
    public static String phone() {
        return phone;
    }

    /** The folder of the device's disk where this user's files live. */
    public static File disk() {
        return device().home(DISK, userId);
    }

    /**
     * Logs the previous session out the way the app's logout does, ends its connection as the
     * end of its process would, and resets the connection state that a new process starts
     * without (Robolectric keeps statics between tests).
     */
    private static void resetSession() {
        MyConstants.loginOut();
        // The closed connection's failure must not start the app's reconnect: WebSocketUtils
        // skips it once 10 reconnects have failed (and then counts from 0 again).
        setStatic("reconnectCount", 10);
        WebSocketUtils.getInstance().close();
        for (int i = 0; i < 20 && (int) getStatic("reconnectCount") != 0; i++) {
            sleep(50);
        }
        setStatic("reconnectCount", 0);
        MyApplication.userLoginID = "";
        MyApplication.currentDevID = "";
        MyApplication.webSocket_id = "";
        MyApplication.loginByNearNetIP = "";
        MyApplication.hasOffLine = true;
        // WebSocketUtils ignores a connect within 5 s of the last one.
        setStatic("lastLoginTime", 0L);
    }

    private static Object getStatic(String name) {
        try {
            Field field = WebSocketUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String name, Object value) {
        try {
            Field field = WebSocketUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
