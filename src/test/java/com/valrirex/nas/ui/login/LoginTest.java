/*
 * Tests the login screen against the account server: SMS-code login of a new user, password login
 * behind the privacy popup, and refusal of a wrong code or password. Each test uses a fresh phone
 * number, and SMS codes are read back from the server. Success is checked through MyConstants'
 * user info and token and through the MMKV keys "Token_KEY" and "login_user". Failure is checked
 * by those keys staying empty and by no screen being started.
 */
package com.valrirex.nas.ui.login;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.account.SetPassworkActivity;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.PrivacyPolicyPopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in to the account server by SMS code or by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Agreement box, code with countdown, login of a new user, session stored, set password next. */
    @Test
    public void smsLoginOfANewUserStoresTheSessionAndAsksForAPassword() {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.login_get_sms_btn);
        type(login, R.id.login_phone_ed, phone);

        // The agreement box is still unticked, so this click only raises a toast and the server
        // issues no code.
        getCode.performClick();
        assertEquals(login.getString(R.string.login_agreement), latestToast());
        assertNull(server().lastSmsCode(phone));

        ((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).setChecked(true);
        getCode.performClick();
        // While the countdown runs the button is disabled and shows the seconds left, such as
        // "60s".
        waitUntil(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        // Advancing the main looper by 61 s of virtual time runs the countdown to its end, after
        // which the button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        type(login, R.id.login_phone_sms_ed, server().lastSmsCode(phone));
        click(login, R.id.login_btn);
        // A user the server did not know before is sent on to set a password.
        assertStarted(SetPassworkActivity.class, nextStarted(login));
        waitUntil(() -> MyConstants.getUserInfo() != null);
        assertEquals(phone, MyConstants.getUserInfo().getPhone());
        // The stored token must equal the one in memory; the next line rules out both being the
        // empty default.
        assertEquals(MyConstants.token, MMKVUtil.getInstance().getString("Token_KEY", ""));
        assertFalse(MyConstants.token.isEmpty());
        assertEquals(phone, MMKVUtil.getInstance().getString("login_user", ""));
    }

    /** With the box unticked the privacy popup asks first; agreeing logs in to my devices. */
    @Test
    public void passwordLoginAfterAgreeingToThePrivacyPopupOpensMyDevices() {
        String phone = freshPhone();
        // The user is registered with a known password so that password login can succeed.
        server().addUser(phone, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        // Switches the screen into password mode.
        click(login, R.id.login_switch_module_btn);
        type(login, R.id.login_phone_ed, phone);
        type(login, R.id.login_pwd_ed, PASSWORD);
        click(login, R.id.login_btn);

        // With the box unticked, the login click opens the privacy dialog instead of logging in.
        assertTrue(dialog(login, "PrivacyPolicyPopupDialog") instanceof PrivacyPolicyPopupDialog);
        clickInDialog(login, "PrivacyPolicyPopupDialog", R.id.dialog_privacy_policy_yes);
        // Agreeing both stores the choice and ticks the box, and the login then goes ahead.
        assertTrue(MMKVUtil.getInstance().getBoolean("Agree_Privacy_Policy", false));
        assertTrue(((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).isChecked());
        assertStarted(MyDeviceActivity.class, nextStarted(login));
        waitUntil(() -> MyConstants.getUserInfo() != null);
        assertEquals(phone, MyConstants.getUserInfo().getPhone());
    }

    /** A wrong code or password is refused: the server's reason shows and no session is kept. */
    @Test
    public void wrongCodeOrPasswordIsRefused() {
        String phone = freshPhone();
        server().addUser(phone, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).setChecked(true);
        type(login, R.id.login_phone_ed, phone);
        click(login, R.id.login_get_sms_btn);
        waitUntil(() -> server().lastSmsCode(phone) != null);
        // Picks a code that differs from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        type(login, R.id.login_phone_sms_ed, server().lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        waitForToast("Wrong verification code");

        // Same screen in password mode, now with the right password plus one extra character.
        click(login, R.id.login_switch_module_btn);
        type(login, R.id.login_pwd_ed, PASSWORD + "x");
        click(login, R.id.login_btn);
        waitForToast("Wrong phone number or password");

        // Neither refused attempt started another screen or stored a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MMKVUtil.getInstance().getString("login_user", ""));
        assertEquals("", MMKVUtil.getInstance().getString("Token_KEY", ""));
    }
}
