/*
 * Checks the two ways a logged-in user binds to the device found on the LAN. HostFirstBindActivity
 * makes the user host (type 1) and SubUserBindActivity joins them with the host's invite code
 * (type 2); each path ends on the main screen through LinkedApp.connect. A third test feeds
 * scanned invites whose timestamps fall on either side of five minutes. Screens are built with
 * Robolectric directly rather than through MineTab, and no @After step closes them.
 */
package com.valrirex.nas.ui.main.user;

import android.content.Intent;
import android.widget.EditText;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stand.StandIns;

import static com.valrirex.nas.LinkedApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Binding as the device's host or joining it as a sub-user, and the invite code's expiry. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /** The device as the LAN search lists it. */
    private static Intent withDevice(Class<?> screen) {
        DeviceBean device = new DeviceBean();
        device.setSN(StandIns.DEVICE_ID);
        device.setMachineMode("N20");
        device.setIp("127.0.0.1");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", device);
    }

    @Test
    public void theFirstBindMakesTheUserTheHostAndConnects() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.login(LinkedApp.phone());
        HostFirstBindActivity bind = Robolectric.buildActivity(HostFirstBindActivity.class,
                withDevice(HostFirstBindActivity.class)).setup().get();
        // Clears the stored device name first, so the check after connecting proves the bind wrote
        // the model into it.
        MMKVUtil.getInstance().putString("device_name", "");
        bind.findViewById(R.id.btn_link).performClick();
        // runUntilStarted returns the intent the bind screen started; its "from" extra marks the
        // first-bind path.
        Intent onlink = LinkedApp.runUntilStarted(bind);
        assertEquals("first_bind", onlink.getStringExtra("from"));

        MainActivity main = LinkedApp.connect(onlink);
        // Type 1 on the device's record for this user means host; the sub-user test expects 2.
        assertEquals(1, LinkedApp.device().user(LinkedApp.userId()).get("type").getAsInt());
        assertEquals("N20", MMKVUtil.getInstance().getString("device_name", ""));
        LinkedApp.waitFor(() -> text(main, R.id.tv_user_name_role).endsWith(main.getString(R.string.role_host)));
    }

    @Test
    public void aSubUserJoinsWithTheHostsTypedInviteCodeAndConnects() {
        // Fetched first, before newUser() and login switch the app over to the joining user.
        String code = LinkedApp.hostInviteCode();
        LinkedApp.newUser();
        LinkedApp.login(LinkedApp.phone());
        SubUserBindActivity bind = Robolectric.buildActivity(SubUserBindActivity.class,
                withDevice(SubUserBindActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        bind.findViewById(R.id.btn_link).performClick();

        MainActivity main = LinkedApp.connect(LinkedApp.runUntilStarted(bind));
        // The joined user is stored as type 2, and the main screen's role label ends with the
        // shared-user text rather than the host's.
        assertEquals(2, LinkedApp.device().user(LinkedApp.userId()).get("type").getAsInt());
        LinkedApp.waitFor(() -> text(main, R.id.tv_user_name_role).endsWith(main.getString(R.string.role_share)));
    }

    @Test
    public void aScannedInviteOlderThanFiveMinutesIsRefused() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.login(LinkedApp.phone());
        SubUserBindActivity bind = Robolectric.buildActivity(SubUserBindActivity.class,
                withDevice(SubUserBindActivity.class)).setup().get();
        // One clock reading serves both invites, so their ages are exact: five minutes plus one
        // second, then four minutes.
        long now = System.currentTimeMillis();
        // The invite carries the device id, a code, the model and the P2P id; the scan time is
        // appended below as its last field.
        String invite = StandIns.DEVICE_ID + "##voocool##123456##voocool##N20##voocool##" + LinkedApp.P2P_ID + "##voocool##";

        // 5 × 60 × 1000 + 1000 = 301,000 ms old: refused with the time-out toast, and no screen is
        // started.
        LinkedApp.scanned(bind, bind.findViewById(R.id.btn_qr), invite + (now - 5 * 60 * 1000 - 1000));
        assertEquals(bind.getString(R.string.invite_code_time_out), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());

        // 240,000 ms old is within the limit, so the app asks for confirmation with a message
        // naming the "N20" model.
        LinkedApp.scanned(bind, bind.findViewById(R.id.btn_qr), invite + (now - 4 * 60 * 1000));
        MessageDialog confirm = LinkedApp.dialog(bind, MessageDialog.class);
        assertEquals(bind.getString(R.string.device_bind_by_code_tip, "N20"),
                text(confirm.requireView(), R.id.dialog_message_content));
    }
}
