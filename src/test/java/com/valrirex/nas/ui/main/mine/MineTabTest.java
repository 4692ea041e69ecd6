package com.valrirex.nas.ui.main.mine;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.BuildConfig;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.WebViewActivity;
import com.valrirex.nas.ui.account.AccountAndSafeActivity;
import com.valrirex.nas.ui.device.DevOTAUpdateActivity;
import com.valrirex.nas.ui.device.DevRunStateActivity;
import com.valrirex.nas.ui.device.DevSettingActivity;
import com.valrirex.nas.ui.device.DeviceInfoActivity;
import com.valrirex.nas.ui.device.DiskManagerActivity;
import com.valrirex.nas.ui.device.HelpCenterActivity;
import com.valrirex.nas.ui.device.TechSupportActivity;
import com.valrirex.nas.ui.feedback.FeedbackTypeActivity;
import com.valrirex.nas.ui.login_device.LoginDeviceManagerActivity;
import com.valrirex.nas.ui.main.user.UserManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import stand.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Runs after every test, passing or failing, so screens opened through MineTab and work queued
     * on the main looper are wound down before the next test starts.
     */
    @After
    public void quiet() {
        MineTab.quiet();
    }

    /** The header names the user as host; each module and setting opens its screen. */
    @Test
    public void mineTabShowsUserAndOpensEveryScreen() {
        MineFragment mine = MineTab.start();
        assertEquals(mine.getString(R.string.role_host), ((TextView) mine.getView().findViewById(R.id.tv_user_role)).getText().toString());
        assertEquals(LinkedApp.device().model(), ((TextView) mine.getView().findViewById(R.id.tv_device_nick)).getText().toString());
        // Index i must be the screen that grid item i opens, so reordering the grid's items means
        // reordering this array.
        Class<?>[] modules = {UserManagerActivity.class, DevOTAUpdateActivity.class, DevRunStateActivity.class,
                DevSettingActivity.class, DiskManagerActivity.class, DeviceInfoActivity.class, TechSupportActivity.class,
                HelpCenterActivity.class};
        RecyclerView grid = mine.getView().findViewById(R.id.rv_my_modules);
        for (int i = 0; i < modules.length; i++) {
            MineTab.click(grid, i);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by this click; the screens are checked by intent and never launched.
            assertEquals(modules[i].getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
        // Position 3 is left unchecked here; the update test shows it leads to AppUpdateActivity
        // once a newer release is published.
        Class<?>[] settings = {AccountAndSafeActivity.class, LoginDeviceManagerActivity.class, NetFlowSetActivity.class,
                null, AboutUsActivity.class, FeedbackTypeActivity.class};
        grid = mine.getView().findViewById(R.id.rv_my_set);
        for (int i = 0; i < settings.length; i++) {
            MineTab.click(grid, i);
            if (settings[i] != null) {
                assertEquals(settings[i].getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /** The three data-usage switches are kept for the next visit. */
    @Test
    public void dataUsageSwitchesAreKept() {
        MineFragment mine = MineTab.start();
        // Settings position 2 is the data-usage item, the same slot NetFlowSetActivity has in the
        // settings array above.
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_set), 2);
        NetFlowSetActivity flow = MineTab.next(mine.getActivity(), NetFlowSetActivity.class);
        int[] switches = {R.id.cb_flow_backup, R.id.cb_flow_preview, R.id.cb_flow_transfer};
        // Each switch is clicked exactly once, and the check below expects all three checked, so a
        // fresh user starts with them off.
        for (int id : switches) {
            MineTab.click(flow, id);
        }
        // Finishing and then opening a new instance with no intent means the checked state can
        // only come from what the screen stored, not from the old views.
        flow.finish();
        NetFlowSetActivity again = MineTab.open(NetFlowSetActivity.class);
        for (int id : switches) {
            assertTrue(((CheckBox) again.findViewById(id)).isChecked());
        }
    }

    /** About us shows the app's version and opens the agreement and privacy pages. */
    @Test
    public void aboutUsShowsVersionAndOpensAgreements() {
        MineFragment mine = MineTab.start();
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_set), 4);
        AboutUsActivity about = MineTab.next(mine.getActivity(), AboutUsActivity.class);
        // The version line must carry "V" directly followed by the build's version name.
        assertTrue(((TextView) about.findViewById(R.id.tv_newest_version)).getText().toString().contains("V" + BuildConfig.VERSION_NAME));
        // Each link's address travels as the KEY_DATA extra of the web-view intent: ll_private
        // yields the agreement page and ll_protcol the privacy page.
        MineTab.click(about, R.id.ll_private);
        assertEquals("http://nasapi.vendor.example/WeiKu_SerAgreement.html",
                MineTab.next(about, WebViewActivity.class).getIntent().getStringExtra("KEY_DATA"));
        MineTab.click(about, R.id.ll_protcol);
        assertEquals("http://nasapi.vendor.example/privacyPolicy.html",
                MineTab.next(about, WebViewActivity.class).getIntent().getStringExtra("KEY_DATA"));
    }

    /** A newer app release is shown, its apk downloaded and handed to the installer. */
    @Test
    public void appUpdateDownloadsApkAndOpensInstaller() throws Exception {
        // The bytes come from a Random seeded with 4, so they are the same on every run and the
        // downloaded file can be compared byte for byte.
        byte[] apk = new byte[300_000];
        new Random(4).nextBytes(apk);
        // A version code one above the build's is what lets the app see this release as newer.
        StandIns.account().addAppRelease(BuildConfig.VERSION_CODE + 1, "9.9.9", "Faster uploads", apk);
        try {
            MineFragment mine = MineTab.start();
            // The app sets hasNewVersion from its own check at start; waiting for it before the
            // click means the update screen has a release to show.
            LinkedApp.waitFor(() -> MyApplication.hasNewVersion);
            MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_set), 3);
            AppUpdateActivity update = MineTab.next(mine.getActivity(), AppUpdateActivity.class);
            LinkedApp.waitFor(() -> ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString().equals("Faster uploads"));
            assertTrue(((TextView) update.findViewById(R.id.tv_publish_ver)).getText().toString().contains("9.9.9"));
            MineTab.click(update, R.id.tv_do_update);
            // A one-element array lets the lambda hand out the intent it polled; each poll also
            // removes that intent from the started list.
            Intent[] installer = new Intent[1];
            LinkedApp.waitFor(() -> (installer[0] = shadowOf(update).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            // The apk reaches the installer as a content URI of the app's file provider, not as a
            // plain file path.
            assertEquals("com.valrirex.nas.fileprovider", installer[0].getData().getAuthority());
            // The download must land at this fixed path under external storage with exactly the
            // published bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DUtil/ValrirexNas.apk").toPath()));
        } finally {
            // Puts back a release with version code 1 and no apk, and clears the static flag, so
            // later tests in the same process see no update.
            StandIns.account().addAppRelease(1, "0.0.1", "", null);
            MyApplication.hasNewVersion = false;
        }
    }
}
