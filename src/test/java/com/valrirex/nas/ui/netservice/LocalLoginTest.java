/*
 * Tests logging in with the device's own account over the LAN. openLocalLogin walks from the login
 * screen's local login link through the device search to the local login screen of the first
 * listed device, and logIn fills account and password and presses the button. One test checks that
 * a right login opens the main screen marked as local, with an offline session on the device whose
 * user id becomes the app's login id; the other checks the refusals for a wrong password and for
 * local login switched off on the device.
 */
package com.valrirex.nas.ui.netservice;

import android.content.Intent;
import android.widget.EditText;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.device.SearchDevActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stand.device.Session;

import static com.valrirex.nas.LinkedApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local login with the device's own account, from the login screen through the LAN search. */
@RunWith(RobolectricTestRunner.class)
public class LocalLoginTest {

    /** The local login screen of the device the LAN search lists, reached from the login screen. */
    private static LocalLoginActivity openLocalLogin() {
        LoginActivity login = LinkedApp.openLogin();
        login.findViewById(R.id.tv_local_login).performClick();
        // The search screen must learn through the "from" extra that it was opened for local
        // login.
        Intent search = shadowOf(login).getNextStartedActivity();
        assertEquals("local_login", search.getStringExtra("from"));
        SearchDevActivity devices = Robolectric.buildActivity(SearchDevActivity.class, search).setup().get();
        LinkedApp.firstRow(devices, R.id.rv_dev).performClick();
        // The intent the search screen starts on the tap is used to build the local login screen.
        return Robolectric.buildActivity(LocalLoginActivity.class, shadowOf(devices).getNextStartedActivity()).setup().get();
    }

    private static void logIn(LocalLoginActivity local, String account, String password) {
        ((EditText) local.findViewById(R.id.reset_pwd_phone_ed)).setText(account);
        ((EditText) local.findViewById(R.id.login_pwd_ed)).setText(password);
        local.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void theDevicesOwnAccountLogsInLocallyAndOpensTheMainScreen() throws IOException {
        LinkedApp.resetDevice();
        // Sets the device's local account and password; the last argument opens local login, and
        // the refusal test later passes false.
        LinkedApp.device().setLocalLogin("admin", "nas2468", true);
        LocalLoginActivity local = openLocalLogin();
        // The serial is shown after "SN" and a full-width colon.
        assertEquals("SN：" + LinkedApp.device().deviceId(), text(local, R.id.tv_dev_sn));
        logIn(local, "admin", "nas2468");

        Intent next = LinkedApp.runUntilStarted(local);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("local_login", next.getStringExtra("from"));
        // A successful local login stores the local_login flag in MMKV as true.
        assertTrue(MMKVUtil.getInstance().getBoolean("local_login", false));
        // The newest session on the device is the one this login made; it must be offline and its
        // user id copied into MyApplication.userLoginID.
        Session session = LinkedApp.device().sessions().get(LinkedApp.device().sessions().size() - 1);
        assertTrue(session.offline());
        assertEquals(session.userId(), MyApplication.userLoginID);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen's user label ends with the local login state text once it has loaded.
        LinkedApp.waitFor(() -> text(main, R.id.tv_user_name_role).endsWith(main.getString(R.string.local_login_state)));
    }

    @Test
    public void aWrongPasswordOrAClosedLocalLoginIsRefused() throws IOException {
        LinkedApp.resetDevice();
        LinkedApp.device().setLocalLogin("admin", "nas2468", true);
        LocalLoginActivity local = openLocalLogin();
        logIn(local, "admin", "wrong");
        // A wrong password gets the account/password error toast.
        LinkedApp.waitFor(() -> local.getString(R.string.account_pass_error).equals(ShadowToast.getTextOfLatestToast()));

        // With local login closed on the device even the right password is refused with the
        // not-open toast, and no screen is started.
        LinkedApp.device().setLocalLogin("admin", "nas2468", false);
        LocalLoginActivity closed = openLocalLogin();
        logIn(closed, "admin", "nas2468");
        LinkedApp.waitFor(() -> closed.getString(R.string.local_login_not_open).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
