/*
 * Tests password handling: a first SMS login of a phone the server has no user for, which leads to
 * SetPassworkActivity, a forgotten password reset by SMS from the login screen, and the checks
 * SetPassworkActivity makes before sending anything. Each flow ends by logging in with the new
 * password through assertLogsIn.
 */
package com.valrirex.nas.ui.account;

import android.widget.CheckBox;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Setting a password after the first SMS login, resetting a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Nine characters mixing letters and digits, so it passes every rule the last test checks.
     */
    private static final String NEW_PASSWORD = "newPass99";

    /** The first SMS login asks for a password; once set, it logs in. */
    @Test
    public void firstSmsLoginSetsAPasswordThatThenLogsIn() {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).setChecked(true);
        type(login, R.id.login_phone_ed, phone);
        click(login, R.id.login_get_sms_btn);
        // The code request runs off the main thread, so this waits for the server to record a code
        // before typing it.
        waitUntil(() -> server().lastSmsCode(phone) != null);
        type(login, R.id.login_phone_sms_ed, server().lastSmsCode(phone));
        click(login, R.id.login_btn);

        SetPassworkActivity setPassword = start(nextStarted(login), SetPassworkActivity.class);
        // Waits for the user info from the SMS login to arrive before the password is submitted.
        waitUntil(() -> MyConstants.getUserInfo() != null);
        // On this screen the field with id reset_pwd_sms_ed takes the password and
        // reset_pwd_new_ed its repeat.
        type(setPassword, R.id.reset_pwd_sms_ed, NEW_PASSWORD);
        type(setPassword, R.id.reset_pwd_new_ed, NEW_PASSWORD);
        click(setPassword, R.id.reset_pwd_confirm);
        assertStarted(OnlinkActivity.class, nextStarted(setPassword));

        MyConstants.loginOut();
        assertLogsIn(phone, NEW_PASSWORD);
    }

    /** From the login screen, an SMS code to the phone resets the password. */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = freshPhone();
        server().addUser(phone, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget_pwd_btn);
        ResetPasswordActivity reset = start(nextStarted(login), ResetPasswordActivity.class);
        TextView getCode = reset.findViewById(R.id.reset_pwd_get_sms_btn);

        type(reset, R.id.reset_pwd_phone_ed, phone);
        getCode.performClick();
        waitUntil(() -> !getCode.isEnabled());
        type(reset, R.id.reset_pwd_sms_ed, server().lastSmsCode(phone));
        type(reset, R.id.reset_pwd_new_ed, NEW_PASSWORD);
        type(reset, R.id.confirm_pwd_new_ed, NEW_PASSWORD);
        click(reset, R.id.reset_pwd_confirm);
        waitUntil(reset::isFinishing);

        // No logout is needed first: freshPhone cleared the session and this test never logged in
        // before.
        assertLogsIn(phone, NEW_PASSWORD);
    }

    /** Short, one-kind or unequal passwords are refused before anything is sent. */
    @Test
    public void passwordRulesRefuseShortOneKindOrUnequalPasswords() {
        SetPassworkActivity screen = start(SetPassworkActivity.class);
        // Each row is password, repeat, expected toast: four characters are too short, eight
        // letters are one kind only, and the third pair differ by a final digit.
        String[][] cases = {{"ab12", "ab12", screen.getString(R.string.pwd_less_8)},
                {"abcdefgh", "abcdefgh", screen.getString(R.string.pwd_rule)},
                {"abcd1234", "abcd12345", screen.getString(R.string.pwd_no_equal)}};
        for (String[] c : cases) {
            type(screen, R.id.reset_pwd_sms_ed, c[0]);
            type(screen, R.id.reset_pwd_new_ed, c[1]);
            click(screen, R.id.reset_pwd_confirm);
            assertEquals(c[2], latestToast());
        }
        // None of the three refused attempts may have started another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
