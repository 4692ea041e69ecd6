package com.valrirex.nas.ui.main;

import android.content.Intent;
import android.view.KeyEvent;

import com.valrirex.nas.R;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start's later runs once logged in to the account server. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {

    private static SplashActivity laterStart() {
        MMKVUtil.getInstance().putBoolean("first_install", false);
        return start(SplashActivity.class);
    }

    /** The device list comes from the account server; a device not yet bound on this phone leads to my devices. */
    @Test
    public void listsTheAccountsDevicesThenOpensMyDevices() {
        String phone = loggedIn();
        server().addDevice("SN" + phone, "N20", "P2P" + phone);
        server().bindDevice("SN" + phone, phone);
        SplashActivity splash = laterStart();
        assertStarted(MyDeviceActivity.class, nextStarted(splash));
        assertNotEquals(splash.getString(R.string.no_device_for_link), latestToast());
    }

    /** A 401 from the account server clears the stored session and opens login on a new task. */
    @Test
    public void anExpiredSessionLogsOut() {
        loggedIn();
        MMKVUtil.getInstance().putString("Token_KEY", "expired");
        SplashActivity splash = laterStart();
        waitUntil(() -> MMKVUtil.getInstance().getString("login_user", "").isEmpty());
        Intent last = shadowOf(splash).getNextStartedActivity();
        assertStarted(LoginActivity.class, last);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, last.getFlags());
        assertEquals("", MMKVUtil.getInstance().getString("Token_KEY", ""));
    }

    /** The back key on my devices asks first; only a confirmed logout clears the session and opens login. */
    @Test
    public void backOnMyDevicesLogsOutOnceConfirmed() {
        loggedIn();
        MyDeviceActivity devices = start(MyDeviceActivity.class);
        devices.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        devices.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(devices.isFinishing());
        clickInDialog(devices, "", R.id.dialog_message_confirm_btn);
        assertStarted(LoginActivity.class, nextStarted(devices));
        assertEquals("", MMKVUtil.getInstance().getString("Token_KEY", ""));
    }
}
