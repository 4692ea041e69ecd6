package com.valrirex.nas.ui.main.user;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.mine.MineFragment;
import com.valrirex.nas.ui.main.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * After each test the screens are closed and the main looper drained, so replies for this
     * test's users do not run into the next one.
     */
    @After
    public void quiet() {
        MineTab.quiet();
    }

    /**
     * Follows module 0 to the user list, waits for its single entry and opens that entry's detail
     * screen.
     */
    private static UserDetailManagerActivity openUser(MineFragment mine) {
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), 0);
        UserManagerActivity users = MineTab.next(mine.getActivity(), UserManagerActivity.class);
        RecyclerView list = users.findViewById(R.id.rv_user);
        // Waiting for exactly one entry keeps the click below from landing before the list has
        // loaded.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        MineTab.click(list, 0);
        return MineTab.next(users, UserDetailManagerActivity.class);
    }

    /** The host sees the device's users with their online state, an invite code, and deletes a user with an SMS code. */
    @Test
    public void hostInvitesAndDeletesUserWithSmsCode() throws Exception {
        MineFragment mine = MineTab.start();
        // Added after the tab is up. subUser also logs this user in on a WebSocket of its own,
        // which is why the detail screen later reports it online.
        String sub = MineTab.subUser();
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), 0);
        UserManagerActivity users = MineTab.next(mine.getActivity(), UserManagerActivity.class);
        RecyclerView list = users.findViewById(R.id.rv_user);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The toolbar's right-hand text opens the invite screen.
        MineTab.click(users, R.id.toolbar_right_tv);
        UserInviteActivity invite = MineTab.next(users, UserInviteActivity.class);
        TextView code = invite.findViewById(R.id.tv_code);
        // The code must be exactly six digits, and the QR view must hold a bitmap drawable with a
        // real bitmap.
        LinkedApp.waitFor(() -> code.getText().toString().matches("\\d{6}"));
        assertNotNull(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_code)).getDrawable()).getBitmap());

        // The user list is still alive behind the invite screen, so its first entry can be clicked
        // directly.
        MineTab.click(list, 0);
        UserDetailManagerActivity detail = MineTab.next(users, UserDetailManagerActivity.class);
        assertEquals(detail.getString(R.string.online), ((TextView) detail.findViewById(R.id.tv_online)).getText().toString());
        MineTab.click(detail, R.id.btn_delete_user);
        MineTab.confirm(detail, "delete_user", MineTab.smsCode(MineTab.dialog(detail, "delete_user")));
        // Deletion first finishes the detail screen; only afterwards is the user checked as gone
        // from the device.
        LinkedApp.waitFor(detail::isFinishing);
        LinkedApp.waitFor(() -> MineTab.user(sub) == null);
        // The folder that subUser wrote note.txt into must be removed from the disk.
        assertFalse(new File(new File(LinkedApp.device().dataDir(), LinkedApp.DISK), sub).exists());
    }

    /** A banned login blocks handing over the host role; outside access and quotas are kept on the device, a quota above the disk or with a decimal refused. */
    @Test
    public void userLimitsAndQuotaAreKeptWithinTheirRules() throws Exception {
        MineFragment mine = MineTab.start();
        String sub = MineTab.subUser();
        UserDetailManagerActivity detail = openUser(mine);
        // The login limit is acknowledged with the create_success toast; once it is on, handing
        // over the host role is refused at once with ban_switch_by_limit.
        MineTab.click(detail, R.id.cb_login_limited);
        LinkedApp.waitFor(() -> detail.getString(R.string.create_success).equals(MineTab.toast()));
        MineTab.click(detail, R.id.tv_switch_host);
        assertEquals(detail.getString(R.string.ban_switch_by_limit), MineTab.toast());

        // Turning on outside access stores authority 1 on the device's user record.
        MineTab.click(detail, R.id.cb_outside_space);
        LinkedApp.waitFor(() -> MineTab.user(sub).has("authority"));
        assertEquals(1, MineTab.user(sub).get("authority").getAsInt());

        MineTab.click(detail, R.id.tv_space_manager);
        UserMaxSpaceSetActivity quota = MineTab.next(detail, UserMaxSpaceSetActivity.class);
        TextView max = quota.findViewById(R.id.et_disk_max_1);
        // The disk size in whole decimal gigabytes, rounded down, which the quota box shows at
        // first; 500,107,862,016 bytes gives 500.
        long disk = LinkedApp.device().disk(LinkedApp.DISK).totalSize() / 1_000_000_000L;
        LinkedApp.waitFor(() -> max.getText().toString().equals(String.valueOf(disk)));
        // One gigabyte above the disk is refused with space_set_error.
        max.setText(String.valueOf(disk + 1));
        MineTab.click(quota, R.id.toolbar_right_tv);
        assertEquals(quota.getString(R.string.space_set_error), MineTab.toast());
        // Clears the toast so the next assertion cannot pass on the previous message.
        ShadowToast.reset();
        // A decimal value is refused with the same message.
        max.setText("1.5");
        MineTab.click(quota, R.id.toolbar_right_tv);
        assertEquals(quota.getString(R.string.space_set_error), MineTab.toast());
        // 300 is stored as 300 × 1,000,000,000 = 300,000,000,000 bytes under the disk's key of the
        // quota object, and the box keeps showing 300.
        max.setText("300");
        MineTab.click(quota, R.id.toolbar_right_tv);
        LinkedApp.waitFor(() -> MineTab.user(sub).has("quota"));
        assertEquals(300_000_000_000L, MineTab.user(sub).getAsJsonObject("quota").get(LinkedApp.DISK).getAsLong());
        LinkedApp.waitFor(() -> max.getText().toString().equals("300"));
    }
}
