/*
 * Robolectric tests of device modules opened from the mine tab's rv_my_modules list by position:
 * firmware at 1, run state at 2, disks at 4, tech support at 6. Most tests write figures into the
 * device state with MineTab.edit before opening a screen. They wait for the screen to show those
 * figures, and remove the edited root keys in finally. After each test, MineTab.quiet runs.
 */
package com.valrirex.nas.ui.device;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.WebViewActivity;
import com.valrirex.nas.ui.feedback.FeedbackTypeActivity;
import com.valrirex.nas.ui.main.mine.MineFragment;
import com.valrirex.nas.ui.main.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stand.device.DeviceState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    @After
    public void quiet() {
        // Runs after every test, passing or failing.
        MineTab.quiet();
    }

    /**
     * Clicks the module row, then returns the activity of the given type that the click started.
     */
    private static <T extends Activity> T openModule(MineFragment mine, int pos, Class<T> type) {
        MineTab.click((RecyclerView) mine.getView().findViewById(R.id.rv_my_modules), pos);
        return MineTab.next(mine.getActivity(), type);
    }

    /**
     * Assumes the view is a TextView; any other view throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The run state shows the device's figures and follows their changes while it is open. */
    @Test
    public void runStatePollsTheDevice() {
        MineFragment mine = MineTab.start();
        // Set before the screen opens, so its first read shows 1200.
        MineTab.edit(s -> s.object("system").addProperty("eqt_fan", 1200));
        try {
            DevRunStateActivity state = openModule(mine, 2, DevRunStateActivity.class);
            LinkedApp.waitFor(() -> text(state, R.id.tv_fan_rate).equals("1200"));
            assertEquals(1, ((RecyclerView) state.findViewById(R.id.rv_disk_state)).getAdapter().getItemCount());
            // Changed while the screen is open; the next wait passes only if the screen reads the
            // device again.
            MineTab.edit(s -> s.object("system").addProperty("eqt_fan", 1500));
            LinkedApp.waitFor(() -> text(state, R.id.tv_fan_rate).equals("1500"));
        } finally {
            // Removes the whole "system" object, not just eqt_fan.
            MineTab.edit(s -> s.root().remove("system"));
        }
    }

    /** A disk whose check failed shows as faulty and leads to the disk error help. */
    @Test
    public void faultyDiskLeadsToErrorHelp() {
        MineFragment mine = MineTab.start();
        // Gets or creates the "sda" entry under hard_disks and marks its check as failed.
        MineTab.edit(s -> DeviceState.object(s.object("hard_disks"), "sda").addProperty("health_status", "FAILED"));
        try {
            DiskManagerActivity disks = openModule(mine, 4, DiskManagerActivity.class);
            RecyclerView list = disks.findViewById(R.id.rv_disk);
            // The disk list fills asynchronously; exactly one disk is expected.
            LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The click on row 0 is what starts the help screen that next() takes below.
            MineTab.click(list, 0);
            assertEquals(disks.getString(R.string.disk_state_error),
                    ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_disk_state)).getText().toString());
            DiskErrorHelpActivity help = MineTab.next(disks, DiskErrorHelpActivity.class);
            MineTab.click(help, R.id.tv_help);
            MineTab.next(help, TechSupportActivity.class);
        } finally {
            MineTab.edit(s -> s.root().remove("hard_disks"));
        }
    }

    /** A new firmware is downloaded with its progress and installed; the device then runs it. */
    @Test
    public void firmwareDownloadsAndUpgrades() {
        MineFragment mine = MineTab.start();
        // With cur_version 1.0.0 below online_version 1.1.0, the screen offers an update and shows
        // version_msg as its content.
        MineTab.edit(s -> {
            JsonObject version = s.object("version");
            version.addProperty("cur_version", "1.0.0");
            version.addProperty("online_version", "1.1.0");
            version.addProperty("version_msg", "Faster backups");
        });
        try {
            DevOTAUpdateActivity ota = openModule(mine, 1, DevOTAUpdateActivity.class);
            LinkedApp.waitFor(() -> text(ota, R.id.tv_update_content).equals("Faster backups"));
            assertEquals(ota.getString(R.string.dev_ota_version_hasnew, "1.1.0"), text(ota, R.id.tv_current_new));
            MineTab.click(ota, R.id.tv_do_update);
            // Needs a number that starts with 1 to 9 followed by %, so "0%" keeps waiting and
            // "Downloading 37%" passes.
            LinkedApp.waitFor(() -> text(ota, R.id.tv_progress).matches(".*[1-9]\\d*%.*"));
            // After the download the same button reads dev_reboot_now, and the second click
            // installs.
            LinkedApp.waitFor(() -> text(ota, R.id.tv_do_update).equals(ota.getString(R.string.dev_reboot_now)));
            MineTab.click(ota, R.id.tv_do_update);
            // The upgrade shows up as the device state's cur_version becoming 1.1.0.
            LinkedApp.waitFor(() -> "1.1.0".equals(MineTab.state("version").get("cur_version").getAsString()));
        } finally {
            MineTab.edit(s -> s.root().remove("version"));
        }
    }

    /** The automatic update switch is kept on the device; an offline package found on a disk is installed after a confirmation. */
    @Test
    public void autoUpgradeAndOfflinePackage() throws Exception {
        MineFragment mine = MineTab.start();
        File pack = new File(LinkedApp.disk(), "firmware.ota");
        // A two-byte file named firmware.ota is written into the disk directory.
        Files.write(pack.toPath(), new byte[]{7, 7});
        try {
            DevOTAUpdateActivity ota = openModule(mine, 1, DevOTAUpdateActivity.class);
            // Waits for the dialog fragment tagged "" to appear before pressing its confirm
            // button.
            LinkedApp.waitFor(() -> ota.getSupportFragmentManager().findFragmentByTag("") != null);
            MineTab.dialog(ota, "").findViewById(R.id.btn_confirm).performClick();
            // The package file disappearing and offline_update appearing in the version state show
            // it was installed.
            LinkedApp.waitFor(() -> !pack.exists());
            assertTrue(MineTab.state("version").has("offline_update"));
            ((CheckBox) ota.findViewById(R.id.cb_auto_update)).performClick();
            LinkedApp.waitFor(() -> MineTab.state("version").has("auto_upgrade"));
            // The switch is stored on the device as the number 1.
            assertEquals(1, MineTab.state("version").get("auto_upgrade").getAsInt());
        } finally {
            // The file is deleted again in case the test stopped before it was taken; delete on a
            // missing file just returns false.
            pack.delete();
            MineTab.edit(s -> s.root().remove("version"));
        }
    }

    /** Tech support shows a QR code that a long press saves, and opens the help center page and feedback. */
    @Test
    public void techSupportSavesQrAndOpensHelpAndFeedback() {
        MineFragment mine = MineTab.start();
        TechSupportActivity support = openModule(mine, 6, TechSupportActivity.class);
        ImageView qr = support.findViewById(R.id.iv_qr);
        // The cast requires a BitmapDrawable, and a positive width shows a real bitmap was drawn.
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
        qr.performLongClick();
        // listFiles gives null when the directory was never made, which the null check turns into
        // a plain assertion failure.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Valrirex/screenShoot").listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
        MineTab.click(support, R.id.tv_help_center);
        HelpCenterActivity help = MineTab.next(support, HelpCenterActivity.class);
        // The help center hands its page address to WebViewActivity under "KEY_DATA".
        assertEquals("http://nasapi.example/help.html", MineTab.next(help, WebViewActivity.class).getIntent().getStringExtra("KEY_DATA"));
        // Feedback is opened from the support screen itself, not from the help center.
        MineTab.click(support, R.id.tv_feed_back);
        MineTab.next(support, FeedbackTypeActivity.class);
    }
}
