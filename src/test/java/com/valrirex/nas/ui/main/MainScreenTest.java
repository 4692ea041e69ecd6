/*
 * Tests the main screen once connected to the device: the four tabs, the update offer, exiting
 * with two backs, the device's pushed messages, logout by a ban or by the device, and reconnection
 * and the battery watch as the network changes. push builds an "exchange" message aimed at the
 * logged-in user and sends it from the device. dialogTitle reads a dialog's title and then
 * dismisses it, so the next push's dialog can be found. networkChange switches wifi, sends the
 * connectivity broadcast and idles the main looper so receivers have run before the test checks
 * anything. Background work is given time through LinkedApp's waitFor and runFor.
 */
package com.valrirex.nas.ui.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.valrirex.nas.BuildConfig;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.UserInfoBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.album.AlbumFragment;
import com.valrirex.nas.ui.main.file.DiskSelectFragment;
import com.valrirex.nas.ui.main.home.HomeFragment;
import com.valrirex.nas.ui.main.mine.MineFragment;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.OnlyTipDialog;
import com.valrirex.nas.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stand.AccountServer;
import stand.StandIns;
import stand.device.Session;

import static com.valrirex.nas.LinkedApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the device's pushes, reconnecting and the battery watch. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** A push from the device: another user's exchange of that cmd aimed at the logged-in user. */
    private static void push(String cmd) {
        // The message claims to come from another user, names the logged-in user as target, and
        // carries code 0.
        JsonObject exchange = new JsonObject();
        exchange.addProperty("msg_type", "exchange");
        exchange.addProperty("cmd", cmd);
        exchange.addProperty("user", "another-user");
        exchange.addProperty("target_user", LinkedApp.userId());
        exchange.addProperty("code", 0);
        // Sent by the device to the logged-in user, as a real device push would be.
        LinkedApp.device().pushTo(LinkedApp.userId(), exchange);
    }

    private static String dialogTitle(MainActivity main, Class<? extends DialogFragment> type, int titleId) {
        DialogFragment dialog = LinkedApp.dialog(main, type);
        String title = text(dialog.requireView(), titleId);
        // Dismissed so that the next dialog of the same type is the one found next.
        dialog.dismiss();
        return title;
    }

    @Test
    public void theFourTabsShowTheirScreensANewerAppIsOfferedAndBackTwiceExits() {
        AccountServer account = StandIns.account();
        // A release one version code above the app makes the app offer an update when it starts.
        account.addAppRelease(BuildConfig.VERSION_CODE + 1, "1.4.0", "Faster transfers", new byte[]{1});
        MainActivity main;
        try {
            main = LinkedApp.start();
            UpdateDialog update = LinkedApp.dialog(main, UpdateDialog.class);
            assertEquals("Faster transfers", text(update.requireView(), R.id.dialog_message_content));
            update.requireView().findViewById(R.id.dialog_message_cancel_btn).performClick();
        } finally {
            // Resets the newest release to the app's own version even if an assertion fails, so
            // later starts are not offered an update.
            account.addAppRelease(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, "", new byte[]{1});
        }

        // Tab ids pair with the fragment classes at the same index; home is clicked last, after
        // the other three.
        int[] tabs = {R.id.main_bottom_menu_2, R.id.main_bottom_menu_3, R.id.main_bottom_menu_4, R.id.main_bottom_menu_1};
        Class<?>[] screens = {DiskSelectFragment.class, AlbumFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A condition that is already true only lets the tab switch's queued work run before
            // the fragment is looked up.
            LinkedApp.waitFor(() -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content_layout);
            assertTrue(screens[i].isInstance(shown) && shown.isVisible());
        }

        // The first back only shows the press-again toast and keeps the screen open; the second
        // one finishes it.
        pressBack(main);
        assertEquals(main.getString(R.string.press_down_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pushesFromTheDeviceShowTheirDialogsOnTheScreenInFront() {
        MainActivity main = LinkedApp.start();
        // Each pair holds a cmd and the name of the string resource used as the title of its
        // MessageDialog.
        String[][] messages = {{"switch_host", "role_chage_title"}, {"delete_user", "device_unbind"},
                {"ip_change", "dev_ip_change_title"}};
        for (String[] message : messages) {
            push(message[0]);
            // Resolves the title's resource name to its id at run time.
            int title = main.getResources().getIdentifier(message[1], "string", main.getPackageName());
            assertEquals(main.getString(title), dialogTitle(main, MessageDialog.class, R.id.dialog_message_title));
        }
        // Power-off and reboot pushes use the tip dialog instead of the message dialog.
        push("poweroff");
        assertEquals(main.getString(R.string.dev_poweroff_tip_title), dialogTitle(main, OnlyTipDialog.class, R.id.tv_title));
        push("reboot");
        assertEquals(main.getString(R.string.dev_reboot_tip_title), dialogTitle(main, OnlyTipDialog.class, R.id.tv_title));

        // The outside-access limit changed: the user's info is read again.
        UserInfoBean before = MyConstants.getUserInfo();
        push("ban_usb");
        // Compares by identity: a new UserInfoBean object shows that the info was fetched again.
        LinkedApp.waitFor(() -> MyConstants.getUserInfo() != before);

        // The device drops the connection.
        LinkedApp.device().sessionsOf(LinkedApp.userId()).get(0).close();
        OnlyTipDialog offline = LinkedApp.dialog(main, OnlyTipDialog.class);
        assertEquals(main.getString(R.string.dev_has_offline_tip), text(offline.requireView(), R.id.tv_content));
        // The app goes to the background before the tip closes itself, 3 s after it showed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // The tip still closes itself after 3 s while the screen is paused and stopped.
        LinkedApp.runFor(Duration.ofSeconds(3));
        assertFalse(offline.isAdded());
    }

    @Test
    public void aBanLogsOutAndASessionTheDeviceLoggedOutGoesBackToMyDevices() {
        MainActivity main = LinkedApp.start();
        push("ban_login");
        MessageDialog ban = LinkedApp.dialog(main, MessageDialog.class);
        assertEquals(main.getString(R.string.user_login_limite), text(ban.requireView(), R.id.dialog_message_title));

        // The device logs out every session of the user, so the next disk request is refused.
        for (Session session : LinkedApp.device().sessionsOf(LinkedApp.userId())) {
            LinkedApp.device().logOut(session);
        }
        // Pulled to refresh: the disks are asked for again, and refused.
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content_layout)).onRefresh();
        // Runs the app until it starts its next screen, then reads that intent.
        Intent next = LinkedApp.runUntilStarted(main);
        assertEquals(MyDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.login_device_failed), ShadowToast.getTextOfLatestToast());

        // Confirming the ban dialog logs out: login opens, and the stored user and the binding
        // flag are cleared.
        ban.requireView().findViewById(R.id.dialog_message_confirm_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MMKVUtil.getInstance().getString("login_user", ""));
        assertFalse(MMKVUtil.getInstance().getBoolean("hasbind", false));
    }

    /** The phone's network changes (the broadcast Android sends, and delivers at once to a new receiver). */
    private static void networkChange(boolean wifi) {
        LinkedApp.setWifi(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the app's receivers before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangesReconnectThroughTheTunnelOrTheLanAndALowBatteryStopsAutoBackup() throws InterruptedException {
        LinkedApp.start();
        // Auto backup is on, and the flag below lets a low battery turn it off.
        MMKVUtil.getInstance().putBoolean("auto_backup", true);
        MMKVUtil.getInstance().putBoolean("ban_backup_battery", true);
        // Creating the service starts its battery check.
        ServiceController<PhotoStateCheckService> service = Robolectric.buildService(PhotoStateCheckService.class).create();
        networkChange(true);

        // The session id made while on the LAN; the loop below waits for it to change.
        String lanSession = MyApplication.webSocket_id;
        networkChange(false);
        // The new connection is made 10 s later (the app's clock about twice as fast as real time).
        for (int i = 0; i < 150 && MyApplication.webSocket_id.equals(lanSession); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        List<Session> sessions = LinkedApp.device().sessionsOf(LinkedApp.userId());
        // The app's id now matches the newest session the device holds.
        assertEquals(sessions.get(sessions.size() - 1).id, MyApplication.webSocket_id);
        // Off the LAN, the near-network address is empty.
        assertEquals("", MyApplication.loginByNearNetIP);

        // Each time back on the LAN, its search finds the device again.
        for (int i = 0; i < 2; i++) {
            networkChange(true);
            // Six seconds give the LAN search time to find the device, which answers on the
            // loopback address.
            LinkedApp.runFor(Duration.ofSeconds(6));
            assertEquals("127.0.0.1", MyApplication.loginByNearNetIP);
            networkChange(false);
            LinkedApp.runFor(Duration.ofSeconds(1));
            assertEquals("", MyApplication.loginByNearNetIP);
        }

        assertTrue(MMKVUtil.getInstance().getBoolean("auto_backup", false));
        // A battery level of 10 is low enough for the watch to switch auto backup off.
        LinkedApp.setBattery(10);
        LinkedApp.waitFor(() -> !MMKVUtil.getInstance().getBoolean("auto_backup", true));

        // Its battery check (every 3 s) ends with the service.
        service.destroy();
        // With the service gone, auto backup is switched back on and must stay on through 3.5 s of
        // real time, longer than one 3 s check.
        MMKVUtil.getInstance().putBoolean("auto_backup", true);
        Thread.sleep(3500);
        assertTrue(MMKVUtil.getInstance().getBoolean("auto_backup", false));
    }
}
