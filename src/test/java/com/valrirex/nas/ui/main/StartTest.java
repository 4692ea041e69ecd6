/*
 * Tests the start's route: a first start shows the tips page before login, a later start goes
 * straight to login, a new user binds the device found by the LAN search, and the login screen
 * switches modes. started() builds and sets up an activity, advances the main looper 3 s so any
 * delayed start can run, and returns the intent it started. The bind test builds each screen from
 * the intent the previous screen started, so the data moves between screens through those intents.
 */
package com.valrirex.nas.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.WebViewActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.device.SearchDevActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.user.HostFirstBindActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stand.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The start's own route, from the launcher activity on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent started(Class<? extends Activity> type, Intent intent) {
        // setup() runs the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTipsPageAndAgreeingLeadsToLogin() {
        // A null intent starts the splash screen as a plain launch.
        Intent tips = started(SplashActivity.class, null);
        assertEquals(WebViewActivity.class.getName(), tips.getComponent().getClassName());
        // The "install" extra marks the tips page as shown on a first start, which is why its
        // cancel button is visible.
        assertEquals("install", tips.getStringExtra("from"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tips).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_cancel).getVisibility());
        // Agreeing opens login and records that the first start is over, which the later start
        // relies on.
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MMKVUtil.getInstance().getBoolean("first_install", true));

        // A later start of the same install skips the tips page.
        assertEquals(LoginActivity.class.getName(), started(SplashActivity.class, null).getComponent().getClassName());
    }

    /**
     * On the start's stand-ins as they come up: the device the LAN search lists is known to
     * the account server, so a new user binds it as host and connects.
     */
    @Test
    public void aNewUserBindsTheDeviceTheLanSearchFindsAndConnects() {
        StandIns.account();
        StandIns.device();
        LinkedApp.newUser();
        // LinkedApp.login supplies the intent that opens my devices for the new user.
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class, LinkedApp.login(LinkedApp.phone())).setup().get();
        devices.findViewById(R.id.btn_add_dev).performClick();
        SearchDevActivity search = Robolectric.buildActivity(SearchDevActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        // Taps the first device that the LAN search listed.
        LinkedApp.firstRow(search, R.id.rv_dev).performClick();
        HostFirstBindActivity bind = Robolectric.buildActivity(HostFirstBindActivity.class,
                LinkedApp.runUntilStarted(search)).setup().get();
        // Binds the device with this user as host and goes on to the main screen.
        bind.findViewById(R.id.btn_link).performClick();
        MainActivity main = LinkedApp.connect(LinkedApp.runUntilStarted(bind));
        // The role label ends with the host role once the connection is made.
        LinkedApp.waitFor(() -> LinkedApp.text(main, R.id.tv_user_name_role).endsWith(main.getString(R.string.role_host)));
    }

    @Test
    public void loginScreenSwitchesBetweenCodeAndPasswordModes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View code = login.findViewById(R.id.login_phone_sms_layout);
        View password = login.findViewById(R.id.login_pwd_layout);
        TextView switcher = login.findViewById(R.id.login_switch_module_btn);
        assertEquals(View.VISIBLE, code.getVisibility());
        // The password layout is INVISIBLE, not GONE, while code mode is shown.
        assertEquals(View.INVISIBLE, password.getVisibility());

        switcher.performClick();
        assertEquals(View.INVISIBLE, code.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        // The switcher's text always names the mode it would switch to next.
        assertEquals(login.getString(R.string.login_by_phone_sms), switcher.getText().toString());

        switcher.performClick();
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(login.getString(R.string.login_by_pwd), switcher.getText().toString());
    }
}
