package com.valrirex.nas.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.home.HomeFragment;
import com.valrirex.nas.ui.main.mine.MineFragment;
import com.valrirex.nas.ui.main.mine.MineTab;
import com.valrirex.nas.ui.storage.CreateStorageActivity;
import com.valrirex.nas.ui.storage.StorageSpaceEditActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stand.device.DeviceState;
import stand.device.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /** Threads that died during the test (the app's crash reporter would end the process). */
    private final List<Throwable> died = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void recordDeaths() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
    }

    @After
    public void quiet() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        MineTab.quiet();
    }

    private static DevSettingActivity settings(MineFragment mine) {
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), 3);
        return MineTab.next(mine.getActivity(), DevSettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A weekly shutdown time is kept on the device and shown; a reboot reaches it and the app
     * reconnects, and no thread dies of it (the app's crash reporter would end the process) for
     * more than a minute; device info reads its address and firmware; a factory reset then drops
     * the device's settings but keeps its users, and the app goes to my devices.
     */
    @Test
    public void powerScheduleRebootDeviceInfoAndFactoryReset() {
        MineFragment mine = MineTab.start();
        try {
            DevicePowerActivity power = MineTab.next(MineTab.clicked(settings(mine), R.id.ll_dev_power), DevicePowerActivity.class);
            MineTab.click(power, R.id.ll_set_time);
            DevShutDownByTimeActivity timer = MineTab.next(power, DevShutDownByTimeActivity.class);
            MineTab.click(timer, R.id.cb_shut);
            MineTab.click(timer, R.id.ll_shutdown_time);
            MineTab.dialog(timer, "").findViewById(R.id.common_dialog_sure).performClick();
            String time = text(timer, R.id.tv_shut_time);
            MineTab.click(timer, R.id.ll_set_repeat);
            RecyclerView days = MineTab.dialog(timer, "").findViewById(R.id.rv_date_week);
            MineTab.click(days, 0);
            MineTab.click(days, 2);
            MineTab.dialog(timer, "").findViewById(R.id.common_dialog_sure).performClick();
            assertEquals("Mon.Wed.", text(timer, R.id.tv_repeat));
            MineTab.click(timer, R.id.toolbar_right_tv);
            LinkedApp.waitFor(() -> MineTab.stateArray("tasks").size() == 1);
            JsonObject task = MineTab.stateArray("tasks").get(0).getAsJsonObject();
            assertEquals(5, task.get("week").getAsInt());
            assertEquals(time, String.format("%02d:%02d", task.get("hour").getAsInt(), task.get("min").getAsInt()));
            MMKVUtil.getInstance().putString("shut_time", "");
            DevicePowerActivity again = MineTab.open(DevicePowerActivity.class);
            LinkedApp.waitFor(() -> text(again, R.id.tv_shutdown).equals(time));

            List<Session> before = LinkedApp.device().sessionsOf(LinkedApp.userId());
            MineTab.click(power, R.id.ll_reboot);
            MineTab.confirm(power, "reboot", null);
            LinkedApp.waitFor(() -> MineTab.state("system").has("last_power"));
            assertEquals("reboot", MineTab.state("system").get("last_power").getAsString());
            // The rebooting device drops the connection and the app connects again; 70 s of real
            // time go by (the app's clock ten times faster), and the device info below is asked
            // for and answered after that.
            LinkedApp.waitFor(() -> LinkedApp.device().sessionsOf(LinkedApp.userId()).stream().noneMatch(before::contains));
            LinkedApp.runFor(Duration.ofSeconds(700));
            LinkedApp.waitFor(() -> !LinkedApp.device().sessionsOf(LinkedApp.userId()).isEmpty());
            // The app finishes its reconnect (login, disks, the home's reload) first.
            LinkedApp.runFor(Duration.ofSeconds(10));

            MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), 5);
            DeviceInfoActivity info = MineTab.next(mine.getActivity(), DeviceInfoActivity.class);
            RecyclerView rows = info.findViewById(R.id.rv_device_info);
            LinkedApp.waitFor(() -> "127.0.0.1".equals(row(rows, 3)) && "1.0.0".equals(row(rows, 4)));

            MineTab.edit(s -> s.object("net_service").addProperty("account", "nasuser"));
            DevSettingActivity reset = MineTab.clicked(settings(mine), R.id.ll_dev_reset);
            MineTab.confirm(reset, "", null);
            LinkedApp.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
            assertEquals(MyDeviceActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, MineTab.state("net_service").size());
            assertEquals(1, MineTab.stateArray("users").size());
            assertEquals("[]", died.toString());
        } finally {
            MineTab.edit(s -> {
                s.root().remove("tasks");
                s.root().remove("system");
            });
        }
    }

    /**
     * A shut-down reaches the device, which then answers no request; once the app's heartbeat
     * has given up, the home tab reads offline, and no thread dies of it. Switched on again, the
     * device takes the app back when the home tab is pulled to refresh.
     */
    @Test
    public void shutDownLeavesTheAppOffline() {
        MainActivity main = MineTab.app();
        try {
            DevicePowerActivity power = MineTab.next(MineTab.clicked(settings(MineTab.mine(main)), R.id.ll_dev_power), DevicePowerActivity.class);
            MineTab.click(power, R.id.ll_shutdown);
            MineTab.confirm(power, "poweroff", null);
            LinkedApp.waitFor(() -> MineTab.state("system").has("last_power"));
            assertEquals("poweroff", MineTab.state("system").get("last_power").getAsString());
            LinkedApp.waitFor(() -> LinkedApp.device().sessionsOf(LinkedApp.userId()).isEmpty());
            LinkedApp.runFor(Duration.ofSeconds(700));
            main.findViewById(R.id.main_bottom_menu_1).performClick();
            LinkedApp.waitFor(() -> true);
            assertEquals(main.getString(R.string.offline), text(main, R.id.tv_online));
            assertEquals("[]", died.toString());
        } finally {
            LinkedApp.device().switchOn();
            MineTab.edit(s -> s.root().remove("system"));
        }
        // The app tries a connection at most once in 5 s (the tab switch above tried one).
        LinkedApp.runFor(Duration.ofSeconds(60));
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
        LinkedApp.waitFor(() -> !LinkedApp.device().sessionsOf(LinkedApp.userId()).isEmpty());
        // The app finishes its reconnect (login, disks, the home's reload) before the next test.
        LinkedApp.runFor(Duration.ofSeconds(10));
    }

    private static String row(RecyclerView rows, int pos) {
        MineTab.click(rows, pos);
        return ((TextView) rows.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_sub)).getText().toString();
    }

    /** A static address passes the checks, is kept on the device, and the app logs out; a bad gateway is refused first. */
    @Test
    public void staticAddressIsCheckedAndSet() {
        MineFragment mine = MineTab.start();
        try {
            DevNetSetActivity net = MineTab.next(MineTab.clicked(settings(mine), R.id.ll_net_set), DevNetSetActivity.class);
            LinkedApp.waitFor(() -> text(net, R.id.tv_net_ip).equals("127.0.0.1"));
            MineTab.click(net, R.id.ll_net_eth);
            WiredNetSetActivity wired = MineTab.next(net, WiredNetSetActivity.class);
            MineTab.click(wired, R.id.ll_net_config);
            MineTab.click((RecyclerView) MineTab.dialog(wired, "ip_get").findViewById(R.id.rv_date_week), 1);
            MineTab.dialog(wired, "ip_get").findViewById(R.id.common_dialog_sure).performClick();
            ((EditText) wired.findViewById(R.id.tv_net_ip)).setText("192.168.1.50");
            ((EditText) wired.findViewById(R.id.tv_net_ip_sub)).setText("255.255.255.0");
            ((EditText) wired.findViewById(R.id.tv_net_gway)).setText("192.168.1");
            ((EditText) wired.findViewById(R.id.tv_net_dns)).setText("192.168.1.1");
            MineTab.click(wired, R.id.toolbar_right_tv);
            assertEquals(wired.getString(R.string.gway_format_error), MineTab.toast());
            assertEquals(0, MMKVUtil.getInstance().getInt("ip_get", 0));

            ((EditText) wired.findViewById(R.id.tv_net_gway)).setText("192.168.1.1");
            MineTab.click(wired, R.id.toolbar_right_tv);
            LinkedApp.waitFor(() -> MineTab.state("network").has("ip"));
            JsonObject network = MineTab.state("network");
            assertEquals("192.168.1.50", network.get("ip").getAsString());
            assertEquals("192.168.1.1", network.get("gateway").getAsString());
            LinkedApp.waitFor(() -> shadowOf(wired).getNextStartedActivity() != null || wired.isFinishing());
            assertEquals("", MMKVUtil.getInstance().getString("device_id", ""));
        } finally {
            MineTab.edit(s -> s.root().remove("network"));
        }
    }

    /** A storage space's new name is kept on the device; the device's on the account server and shown on the mine tab. */
    @Test
    public void spaceAndDeviceAreRenamed() {
        MainActivity main = MineTab.app();
        JsonElement label = MineTab.state("disks").has(LinkedApp.DISK) ? MineTab.state("disks").getAsJsonObject(LinkedApp.DISK).get("label") : null;
        try {
            CreateStorageActivity storage = MineTab.next(MineTab.homeModule(main, 5), CreateStorageActivity.class);
            RecyclerView spaces = storage.findViewById(R.id.rv_disk_space);
            LinkedApp.waitFor(() -> spaces.getAdapter().getItemCount() == 1);
            MineTab.click(spaces, 0);
            StorageSpaceEditActivity space = MineTab.next(storage, StorageSpaceEditActivity.class);
            MineTab.click(space, R.id.tv_space_name);
            rename(space, "Photos");
            assertEquals("Photos", LinkedApp.device().disk(LinkedApp.DISK).label());
        } finally {
            MineTab.edit(s -> {
                JsonObject disk = DeviceState.object(s.object("disks"), LinkedApp.DISK);
                disk.remove("label");
                if (label != null) {
                    disk.add("label", label);
                }
            });
        }

        MineFragment mine = MineTab.mine(main);
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), 5);
        DeviceInfoActivity info = MineTab.next(mine.getActivity(), DeviceInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.rv_device_info);
        MineTab.click(rows, 0);
        EditDeviceNickActivity edit = rename(info, "x");
        assertEquals(edit.getString(R.string.device_nick_empty_tip), MineTab.toast());
        rename(info, "Study_NAS");
        assertEquals("Study_NAS", row(rows, 0));
        assertEquals("Study_NAS", ((TextView) mine.getView().findViewById(R.id.tv_device_nick)).getText().toString());
    }

    /** Saves a name on the rename screen the activity opened for its result, and hands the result back. */
    private static EditDeviceNickActivity rename(Activity from, String name) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        EditDeviceNickActivity edit = MineTab.launch(EditDeviceNickActivity.class, intent);
        ((EditText) edit.findViewById(R.id.et_nick)).setText(name);
        MineTab.click(edit, R.id.toolbar_right_tv);
        if (name.length() > 1) {
            LinkedApp.waitFor(edit::isFinishing);
            shadowOf(from).getNextStartedActivityForResult();
            shadowOf(from).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        return edit;
    }

    /** Unbinding needs the SMS code the account server sent; with it the host leaves the device and the app goes to login. */
    @Test
    public void unbindNeedsTheSmsCode() {
        MineFragment mine = MineTab.start();
        DevSettingActivity settings = settings(mine);
        MineTab.click(settings, R.id.ll_dev_unbind);
        View dialog = MineTab.dialog(settings, "");
        String code = MineTab.smsCode(dialog);
        ((EditText) dialog.findViewById(R.id.dialog_message_content_ed)).setText(code.equals("000000") ? "000001" : "000000");
        dialog.findViewById(R.id.tv_unbind_save).performClick();
        assertEquals(settings.getString(R.string.code_format_error), MineTab.toast());
        ((EditText) dialog.findViewById(R.id.dialog_message_content_ed)).setText(code);
        dialog.findViewById(R.id.tv_unbind_save).performClick();
        LinkedApp.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MMKVUtil.getInstance().getString("Token_KEY", ""));
    }
}
