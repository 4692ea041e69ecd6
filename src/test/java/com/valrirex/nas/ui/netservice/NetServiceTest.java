/*
 * Tests the device's network services: the service account, Samba with its version limits, the
 * local login service and the FTP passive address. MineTab gives the connected app and the device
 * state as JSON sections, read with state and changed with edit, plus helpers to click, fill
 * dialogs and take the next started screen. accountScreen removes the "net_service" section and
 * empties the app's known account so the home module leads to account creation. Each test removes
 * the sections it touched in its finally block, and MineTab.quiet runs after every test.
 */
package com.valrirex.nas.ui.netservice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetServiceTest {

    @After
    public void quiet() {
        MineTab.quiet();
    }

    /** The app with no service account yet; the home's network service module opens the account screen. */
    private static NetManagerActivity accountScreen() {
        MineTab.edit(s -> s.root().remove("net_service"));
        MyApplication.netServiceState.setAccount("");
        MainActivity main = MineTab.app();
        // Module position 3 on the home screen is the network service module.
        return MineTab.next(MineTab.homeModule(main, 3), NetManagerActivity.class);
    }

    /**
     * Fills account, password and confirmation with the same "secret1", presses create, waits
     * until a screen is started and takes it as the services screen.
     */
    private static NetServiceActivity createAccount(NetManagerActivity manager, String account) {
        ((EditText) manager.findViewById(R.id.reset_pwd_phone_ed)).setText(account);
        ((EditText) manager.findViewById(R.id.login_pwd_ed)).setText("secret1");
        ((EditText) manager.findViewById(R.id.login_pwd_ed_again)).setText("secret1");
        MineTab.click(manager, R.id.login_btn);
        LinkedApp.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        return MineTab.next(manager, NetServiceActivity.class);
    }

    /** The service account is made; Samba is opened with its versions set; local login is opened; all is reset after the typed confirmation. */
    @Test
    public void servicesAreSetAndReset() {
        try {
            NetServiceActivity services = createAccount(accountScreen(), "nasuser");
            // The password chosen on the app ends up as passwd in the device's net_service
            // section.
            assertEquals("secret1", MineTab.state("net_service").get("passwd").getAsString());
            RecyclerView list = services.findViewById(R.id.rv_net_service);
            LinkedApp.waitFor(() -> "nasuser".equals(MyApplication.netServiceState.getAccount()));

            // Emptying the app's known highest Samba version lets the wait below see the Samba
            // screen fill it again, with "SMB 3".
            MyApplication.netServiceState.setSmbMax("");
            // Row 4 of the services list opens the Samba screen.
            MineTab.click(list, 4);
            SambaSetActivity samba = MineTab.next(services, SambaSetActivity.class);
            // The Java literal is two backslashes followed by the address, the Windows form of the
            // share path.
            LinkedApp.waitFor(() -> ((TextView) samba.findViewById(R.id.tv_addr_win)).getText().toString().equals("\\\\127.0.0.1")
                    && "SMB 3".equals(MyApplication.netServiceState.getSmbMax()));
            // Turning the switch on writes Samba = 1 into the device's net_service section.
            MineTab.click(samba, R.id.cb_samba_switch);
            LinkedApp.waitFor(() -> MineTab.state("net_service").has("Samba"));
            assertEquals(1, MineTab.state("net_service").get("Samba").getAsInt());

            MineTab.click(samba, R.id.tv_advance_setting);
            SambaAdvanceSetActivity advanced = MineTab.next(samba, SambaAdvanceSetActivity.class);
            MineTab.click(advanced, R.id.tv_smb_max);
            // Item 1 in each version dialog gives SMB 2 as the highest and SMB 1 as the lowest, as
            // the checks read them back from the samba section.
            MineTab.click((RecyclerView) MineTab.dialog(advanced, "max").findViewById(R.id.rv_select), 1);
            MineTab.click(advanced, R.id.tv_smb_min);
            MineTab.click((RecyclerView) MineTab.dialog(advanced, "min").findViewById(R.id.rv_select), 1);
            MineTab.click(advanced, R.id.toolbar_right_tv);
            // String.valueOf turns a missing key into "null" instead of throwing, so the wait can
            // poll before the device has written max_version; the quotes of the JSON string are
            // stripped.
            LinkedApp.waitFor(() -> "SMB 2".equals(String.valueOf(MineTab.state("samba").get("max_version")).replace("\"", "")));
            assertEquals("SMB 1", MineTab.state("samba").get("min_version").getAsString());

            // Row 8 opens the local login service, and its switch writes Local = 1.
            MineTab.click(list, 8);
            FTPSetActivity local = MineTab.next(services, FTPSetActivity.class);
            MineTab.click(local, R.id.cb_ftp_switch);
            LinkedApp.waitFor(() -> MineTab.state("net_service").has("Local"));
            assertEquals(1, MineTab.state("net_service").get("Local").getAsInt());

            NetServiceActivity back = MineTab.open(NetServiceActivity.class);
            MineTab.click(back, R.id.toolbar_right_tv);
            // Reset asks for a typed confirmation; "reset" is refused with the verify error toast,
            // while typing the hint text itself is accepted.
            MineTab.confirm(back, "net_reset", "reset");
            assertEquals(back.getString(R.string.create_store_space_verify_error), MineTab.toast());
            MineTab.click(back, R.id.toolbar_right_tv);
            MineTab.confirm(back, "net_reset", back.getString(R.string.net_service_reset_hint));
            // Reset removes the account from net_service, and the services screen then goes back
            // to account creation.
            LinkedApp.waitFor(() -> !MineTab.state("net_service").has("account"));
            LinkedApp.waitFor(() -> shadowOf(back).peekNextStartedActivity() != null);
            MineTab.next(back, NetManagerActivity.class);
        } finally {
            // Both sections are removed even when the test fails, so later tests start without an
            // account or Samba settings.
            MineTab.edit(s -> {
                s.root().remove("net_service");
                s.root().remove("samba");
            });
        }
    }

    /** The account may not be root and not a second one; a lowest Samba version of SMB 3 leaves only SMB 3 as the highest. */
    @Test
    public void accountAndSambaVersionRules() {
        try {
            NetManagerActivity manager = accountScreen();
            ((EditText) manager.findViewById(R.id.reset_pwd_phone_ed)).setText("root");
            ((EditText) manager.findViewById(R.id.login_pwd_ed)).setText("secret1");
            ((EditText) manager.findViewById(R.id.login_pwd_ed_again)).setText("secret1");
            MineTab.click(manager, R.id.login_btn);
            // "root" is refused on the screen itself, so the toast is checked right after the
            // click without waiting.
            assertEquals(manager.getString(R.string.account_error), MineTab.toast());
            // An account written into the device state behind the screen makes creating "nasuser"
            // fail with net_account_exist, and the stored account stays "other".
            MineTab.edit(s -> s.object("net_service").addProperty("account", "other"));
            ((EditText) manager.findViewById(R.id.reset_pwd_phone_ed)).setText("nasuser");
            MineTab.click(manager, R.id.login_btn);
            LinkedApp.waitFor(() -> manager.getString(R.string.net_account_exist).equals(MineTab.toast()));
            assertEquals("other", MineTab.state("net_service").get("account").getAsString());

            // With both limits at SMB 3, the highest-version choice offers only one item.
            MyApplication.netServiceState.setSmbMax("SMB 3");
            MyApplication.netServiceState.setSmbMin("SMB 3");
            SambaAdvanceSetActivity advanced = MineTab.open(SambaAdvanceSetActivity.class);
            MineTab.click(advanced, R.id.tv_smb_max);
            assertEquals(1, ((RecyclerView) MineTab.dialog(advanced, "max").findViewById(R.id.rv_select)).getAdapter().getItemCount());
        } finally {
            MineTab.edit(s -> {
                s.root().remove("net_service");
                s.root().remove("samba");
            });
        }
    }

    /** The FTP passive address is accepted when confirmed as prefilled: first the device's default with WAN:, then the address set, read back without it. */
    @Test
    public void passiveAddressIsAcceptedAgainOnceSet() {
        try {
            MineTab.app();
            // The ftp section gets pasv_open 1, and the FTP screen is opened with open = 1.
            MineTab.edit(s -> s.object("ftp").addProperty("pasv_open", 1));
            for (String shown : new String[]{"WAN:127.0.0.1", "127.0.0.1"}) {
                FTPSetActivity ftp = MineTab.launch(FTPSetActivity.class, new Intent(MyApplication.getContext(), FTPSetActivity.class)
                        .putExtra("from", "ftp").putExtra("open", 1));
                RecyclerView list = ftp.findViewById(R.id.rv_ftp_set);
                // Six rows must be loaded before position 4, the passive address, is tapped.
                LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 6);
                MineTab.click(list, 4);
                View dialog = MineTab.dialog(ftp, "ip");
                assertEquals(shown, ((EditText) dialog.findViewById(R.id.ftp_ip_ed)).getText().toString());
                // Passing null confirms the dialog with the prefilled text left as it is.
                MineTab.confirm(ftp, "ip", null);
                // Neither prefilled form may bring the IP format error toast.
                assertNotEquals(ftp.getString(R.string.ip_format_error), MineTab.toast());
                LinkedApp.waitFor(() -> "127.0.0.1".equals(MineTab.state("ftp").get("pasv_address").getAsString()));
            }
        } finally {
            MineTab.edit(s -> s.root().remove("ftp"));
        }
    }
}
