/*
 * Drives the account and safety screens the way a user would, mostly through AccountSupport. Two
 * tests log in a freshly registered user with loggedIn and start AccountAndSafeActivity; the
 * logout test goes on through a confirmation dialog, the other two through the screens each click
 * opens, followed with nextStarted and started with start(intent, class). SMS codes come from
 * server().lastSmsCode and are read only once the code button has gone disabled. Results are
 * checked in the stored session (MMKVUtil keys, MyConstants user info), the next screen started,
 * or by logging in again.
 */
package com.valrirex.nas.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valrirex.nas.R;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Account and safety (mine tab → account and safety), change phone, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSafeTest {

    /**
     * Passing "" as the default means a key that was removed and a key cleared to "" both pass;
     * the in-memory user info must also be gone, not only the stored strings.
     */
    private static void assertLoggedOut() {
        assertEquals("", MMKVUtil.getInstance().getString("Token_KEY", ""));
        assertEquals("", MMKVUtil.getInstance().getString("login_user", ""));
        assertNull(MyConstants.getUserInfo());
    }

    /** The phone shows masked; logging out clears the stored session and opens login. */
    @Test
    public void showsTheMaskedPhoneAndLogOutClearsTheSession() {
        String phone = loggedIn();
        AccountAndSafeActivity safe = start(AccountAndSafeActivity.class);
        // Keeps the first three digits and everything from index 7, so an 11-digit phone such as
        // 13912345678 shows as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(safe, R.id.tv_nick));

        click(safe, R.id.tv_login_out);
        // The confirm button lives in the dialog fragment tagged "login_out"; clickInDialog idles
        // the main looper afterwards so the logout runs before the checks.
        clickInDialog(safe, "login_out", R.id.dialog_message_confirm_btn);
        assertStarted(LoginActivity.class, nextStarted(safe));
        assertLoggedOut();
    }

    /** A code to the old phone, then the new phone and its code, move the account. */
    @Test
    public void changesThePhoneAfterCodesToTheOldAndTheNewPhone() {
        String phone = loggedIn();
        AccountAndSafeActivity safe = start(AccountAndSafeActivity.class);
        click(safe, R.id.ll_phone);
        AccountVerificationActivity verify = start(nextStarted(safe), AccountVerificationActivity.class);
        click(verify, R.id.account_verification_get_sms_btn);
        // A disabled button is taken as the sign the code request went out, so the code is read
        // only after it.
        waitUntil(() -> !verify.findViewById(R.id.account_verification_get_sms_btn).isEnabled());
        type(verify, R.id.account_verification_phone_sms_ed, server().lastSmsCode(phone));
        click(verify, R.id.account_verification_next_btn);

        ChangePhoneActivity change = start(nextStarted(verify), ChangePhoneActivity.class);
        String newPhone = newPhone();
        type(change, R.id.change_phone_phone_ed, newPhone);
        click(change, R.id.change_phone_get_sms_btn);
        waitUntil(() -> !change.findViewById(R.id.change_phone_get_sms_btn).isEnabled());
        type(change, R.id.change_phone_phone_sms_ed, server().lastSmsCode(newPhone));
        click(change, R.id.change_phone_complete_btn);
        // Completing finishes the change screen, and the user info in memory must then carry the
        // new phone.
        waitUntil(change::isFinishing);
        assertEquals(newPhone, MyConstants.getUserInfo().getPhone());

        // Logging out and back in with the new phone and the old password shows the account itself
        // moved, not just the local copy.
        MyConstants.loginOut();
        assertLogsIn(newPhone, PASSWORD);
    }

    /** After ticking the agreement and entering the SMS code the account is gone and the app logs out. */
    @Test
    public void cancelsTheAccountWithAgreementAndAnSmsCode() {
        String phone = loggedIn();
        AccountAndSafeActivity safe = start(AccountAndSafeActivity.class);
        click(safe, R.id.tv_clear_account);
        AccountCancellationActivity cancel = start(nextStarted(safe), AccountCancellationActivity.class);
        click(cancel, R.id.account_cancellation_btn);
        // Without the agreement ticked, the button only toasts the agree_check string.
        assertEquals(cancel.getString(R.string.agree_check), latestToast());

        ((CheckBox) cancel.findViewById(R.id.cb_agreen)).setChecked(true);
        click(cancel, R.id.account_cancellation_btn);
        // requireView fails at once if the dialog tagged "clear_account" has no view yet.
        View dialog = dialog(cancel, "clear_account").requireView();
        TextView getCode = dialog.findViewById(R.id.dialog_message_content_ed_tip);
        getCode.performClick();
        waitUntil(() -> !getCode.isEnabled());
        ((EditText) dialog.findViewById(R.id.dialog_message_content_ed)).setText(server().lastSmsCode(phone));
        dialog.findViewById(R.id.dialog_message_confirm_btn).performClick();

        assertStarted(LoginActivity.class, nextStarted(cancel));
        assertLoggedOut();
        // The cancelled phone's old password must now be refused; waitForToast fails after about a
        // minute, quoting the last toast.
        loginByPassword(phone, PASSWORD);
        waitForToast("Wrong phone number or password");
    }
}
