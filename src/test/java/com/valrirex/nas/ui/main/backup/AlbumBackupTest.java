/*
 * Drives the albums tab's backup page and the backup settings and task screens under Robolectric,
 * then checks what the page lists, which bytes reach the device's backup folder and which settings
 * are saved. Before each test, phoneAlbum puts three media entries on the phone: two photos an
 * hour apart and a video dated one day earlier. openBackupPage clears the phone's photo records,
 * switches to the backup tab and waits for day rows; item, text and backedUp then read that page
 * and the device's folder. Tests that back up by hand first store a backup disk with
 * chooseBackupDisk.
 */
package com.valrirex.nas.ui.main.backup;

import android.Manifest;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.LocalPhotoBean;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.album.AlbumFileFilterDialog;
import com.valrirex.nas.ui.main.album.AlbumFragment;
import com.valrirex.nas.ui.main.album.SelectPathDialog;
import com.valrirex.nas.ui.task.Transfers;
import com.valrirex.nas.ui.task.Transfers.PhoneMedia;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stand.StandIns;
import stand.device.TransferMessages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone album's backup to the NAS device stand-in, its settings, tasks and preview. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBackupTest {
    /**
     * One day in milliseconds, used to date the clip a day before NOW so that it falls in its own
     * day section.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * A fixed instant, so the media dates and their day grouping do not depend on the clock.
     */
    private static final long NOW = 1_700_000_000_000L;
    /**
     * Set afresh by phoneAlbum before every test and compared byte for byte with what reaches the
     * device.
     */
    private File beach, dinner, clip;

    /**
     * Runs before each test, so every test starts from the same three phone entries and the same
     * granted permissions.
     */
    @Before
    public void phoneAlbum() throws Exception {
        // Installed before any add, so the entries below go into the phone media that this test
        // sets up.
        PhoneMedia.install();
        beach = PhoneMedia.add("DCIM/Camera/beach.jpg", 4000, NOW, 0);
        dinner = PhoneMedia.add("DCIM/Camera/dinner.jpg", 5000, NOW + 3600_000, 0);
        // The tests expect beach and dinner in one day section and this clip in a second. With
        // days newest first and items newest first, item(page, 0, 0) is dinner and item(page, 0,
        // 1) is beach.
        clip = PhoneMedia.add("DCIM/Camera/clip.mp4", 9000, NOW - DAY, 12_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The albums tab's backup page of a phone new to backup, with its album listed. */
    private static AlbumFragmentBackup openBackupPage(MainActivity main) {
        // The phone's album records are kept apart from accounts: a new phone has none.
        LitePal.deleteAll(LocalPhotoBean.class);
        // The third bottom menu button opens the albums tab.
        main.findViewById(R.id.main_bottom_menu_3).performClick();
        AlbumFragment albums = Transfers.shown(main, AlbumFragment.class);
        // The albums list it opens on has its reply before the page changes.
        Transfers.idle(500);
        ((TabLayout) albums.requireView().findViewById(R.id.rg_album)).getTabAt(1).select();
        // Tab index 1 of rg_album is the backup page.
        AlbumFragmentBackup page = Transfers.shown(main, AlbumFragmentBackup.class);
        // Returns only once the day list has rows, so callers can index days and items straight
        // away.
        LinkedApp.waitFor(() -> days(page).getAdapter().getItemCount() > 0);
        return page;
    }

    /**
     * Outer list of day sections; each of its rows holds an rv_item_list grid of that day's items.
     */
    private static RecyclerView days(AlbumFragmentBackup page) {
        return page.requireView().findViewById(R.id.rv_phone_album);
    }

    /** The item of a day's grid (days newest first, the day's items newest first). */
    private static View item(AlbumFragmentBackup page, int day, int index) {
        // Two-level lookup: first the row of that day in the outer list, then row index of the
        // day's inner grid.
        return Transfers.row(Transfers.row(days(page), day).findViewById(R.id.rv_item_list), index);
    }

    private static String text(AlbumFragmentBackup page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /**
     * The key combines the logged-in user id and the current device id. The settings test reads
     * the same key after tapping row 0 of the path dialog and finds 1, so storing 1 here selects
     * the first disk.
     */
    private static void chooseBackupDisk() {
        MMKVUtil.getInstance().putInt("backup_disk_index_" + MyApplication.userLoginID + MyApplication.currentDevID, 1);
    }

    /**
     * Where the backup of the phone file of that name is expected on the device: under the disk,
     * the user's id and the phone's Build.MODEL.
     */
    private static File backedUp(String name) {
        return TransferMessages.backupFile(LinkedApp.device(), LinkedApp.DISK, LinkedApp.userId(), Build.MODEL, name);
    }

    @Test
    public void phoneAlbumListsByDayFiltersBacksUpOneAndDeletesOneFromThePhone() throws Exception {
        MainActivity main = LinkedApp.start();
        chooseBackupDisk();
        AlbumFragmentBackup page = openBackupPage(main);
        // Two rows: the photos' day and the clip's day.
        assertEquals(2, days(page).getAdapter().getItemCount());
        // The arguments 2 and 1 match the album's two photos and its one video.
        assertEquals(main.getString(R.string.album_backup_wait_count, 2, 1), text(page, R.id.tv_wait_count));

        page.requireView().findViewById(R.id.tv_filter).performClick();
        // Filter row 2 narrows the list to a single day section. Row 0, chosen next, restores both
        // days before items are indexed.
        Transfers.row(Transfers.shown(main, AlbumFileFilterDialog.class).requireView().findViewById(R.id.rv_filter), 2).performClick();
        assertEquals(1, days(page).getAdapter().getItemCount());
        page.requireView().findViewById(R.id.tv_filter).performClick();
        Transfers.row(Transfers.shown(main, AlbumFileFilterDialog.class).requireView().findViewById(R.id.rv_filter), 0).performClick();

        // Backs up only day 0's first item, dinner, and then checks it arrived byte for byte.
        item(page, 0, 0).findViewById(R.id.iv_backup).performClick();
        File onDevice = backedUp("dinner.jpg");
        Transfers.settled(onDevice);
        assertArrayEquals(Files.readAllBytes(dinner.toPath()), Files.readAllBytes(onDevice.toPath()));
        // The phone-side record of dinner.jpg must also reach state 1 after the upload; it is
        // polled because it does not have to change at once.
        LinkedApp.waitFor(() -> LitePal.where("name = ?", "dinner.jpg").find(LocalPhotoBean.class).get(0).state == 1);

        // Long-pressing beach opens the more dialog. Its delete must then be confirmed in the
        // message dialog before the phone file goes.
        item(page, 0, 1).findViewById(R.id.iv_photo).performLongClick();
        Transfers.shown(main, BackupMoreDialog.class).requireView().findViewById(R.id.tv_delete).performClick();
        Transfers.shown(main, MessageDialog.class).requireView().findViewById(R.id.dialog_message_confirm_btn).performClick();
        assertFalse(beach.exists());
        // Deleting the phone file still leaves two local photo rows in the app's database.
        assertEquals(2, DatabaseUtils.getInstance(main).getAllLocalPhotos().size());
    }

    @Test
    public void aPhotoOfTheListOpensInThePreview() {
        AlbumFragmentBackup page = openBackupPage(LinkedApp.start());
        // A plain tap on beach, item 1, starts the preview with extra index 1.
        item(page, 0, 1).findViewById(R.id.iv_photo).performClick();
        Intent preview = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("index", -1));

        BackupPreviewActivity screen = Robolectric.buildActivity(BackupPreviewActivity.class, preview).setup().get();
        RecyclerView pages = screen.findViewById(R.id.rv_photos);
        // The preview pages through all three items of the album, across both days.
        assertEquals(3, pages.getAdapter().getItemCount());
        // Idles the main looper so that the scroll to the given index has been applied before the
        // first visible page is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void backupSettingsKeepTheSwitchesAndTheDiskChosenForThisUserAndDevice() {
        LinkedApp.start();
        AlbumBackupSetActivity settings = Robolectric.buildActivity(AlbumBackupSetActivity.class).setup().get();
        // Before any switch is touched, the screen shows the not-open text.
        assertEquals(settings.getString(R.string.album_backup_no_open), ((TextView) settings.findViewById(R.id.tv_no_open)).getText().toString());
        settings.findViewById(R.id.auto_backup_check).performClick();
        settings.findViewById(R.id.mobile_backup_check).performClick();
        settings.findViewById(R.id.ban_backup_check).performClick();
        // Each switch writes its own MMKV key: auto_backup_check to auto_backup,
        // mobile_backup_check to flow_backup and ban_backup_check to ban_backup_battery.
        assertTrue(MMKVUtil.getInstance().getBoolean("auto_backup", false));
        assertTrue(MMKVUtil.getInstance().getBoolean("flow_backup", false));
        assertTrue(MMKVUtil.getInstance().getBoolean("ban_backup_battery", false));

        settings.findViewById(R.id.fl_select_path).performClick();
        // Tapping row 0 of the path dialog stores index 1, so the stored index is the row plus
        // one.
        Transfers.row(Transfers.shown(settings, SelectPathDialog.class).requireView().findViewById(R.id.rv_select_path), 0).performClick();
        assertEquals(1, MMKVUtil.getInstance().getInt("backup_disk_index_" + LinkedApp.userId() + StandIns.DEVICE_ID, 0));
        String disk = MyApplication.storeList.get(0).getName();
        assertEquals(disk + "/" + settings.getString(R.string.album_backup_my), ((TextView) settings.findViewById(R.id.tv_backup_path)).getText().toString());

        // A second settings screen reads the saved switch and disk back, which shows they were
        // stored and not only shown.
        AlbumBackupSetActivity again = Robolectric.buildActivity(AlbumBackupSetActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.mobile_backup_check)).isChecked());
        assertEquals(disk, ((TextView) again.findViewById(R.id.tv_disk_index)).getText().toString());
        again.findViewById(R.id.iv_backup).performClick();
        assertEquals(AlbumBackupTaskActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both backups are queued while storage is unmounted, so they cannot finish. Once both records
     * show status 4104, storage is mounted again and the task screen lists them.
     */
    @Test
    public void backupTasksListThePendingResumeAtTheDevicesOffsetAndClearTheFinished() throws Exception {
        MainActivity main = LinkedApp.start();
        chooseBackupDisk();
        AlbumFragmentBackup page = openBackupPage(main);
        Transfers.mounted(false);
        item(page, 0, 0).findViewById(R.id.iv_backup).performClick();
        item(page, 0, 1).findViewById(R.id.iv_backup).performClick();
        LinkedApp.waitFor(() -> DatabaseUtils.getInstance(main).getAllBackupPhotos().stream().filter(bean -> bean.getStatus() == 4104).count() == 2);
        Transfers.mounted(true);

        MyApplication.reEnterApp = false;
        AlbumBackupTaskActivity tasks = Robolectric.buildActivity(AlbumBackupTaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_back_task);
        TextView count = tasks.findViewById(R.id.tv_count);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(tasks.getString(R.string.backup_count, 2), count.getText().toString());
        // Tapping the first pending row resumes it: the count drops from 2 to 1 and dinner's full
        // bytes arrive on the device.
        Transfers.row(list, 0).performClick();
        LinkedApp.waitFor(() -> tasks.getString(R.string.backup_count, 1).equals(count.getText().toString()));
        assertArrayEquals(Files.readAllBytes(dinner.toPath()), Files.readAllBytes(backedUp("dinner.jpg").toPath()));

        ((TabLayout) tasks.findViewById(R.id.tab_backup)).getTabAt(1).select();
        // Tab 1 counts the finished tasks. tv_pause there clears the finished list, leaving only
        // the still pending task's record in the database.
        LinkedApp.waitFor(() -> tasks.getString(R.string.backup_finish_count, 1).equals(count.getText().toString()));
        tasks.findViewById(R.id.tv_pause).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, DatabaseUtils.getInstance(tasks).getAllBackupPhotos().size());
    }

    @Test
    public void autoBackupStartsOnlyWithADiskAndWiFiOrAllowedMobileDataAndEnoughBattery() throws Exception {
        MainActivity main = LinkedApp.start();
        AlbumFragmentBackup page = openBackupPage(main);
        // On this page, the ban_backup_check id belongs to the auto backup switch; the test checks
        // it through the auto_backup key.
        CompoundButton auto = page.requireView().findViewById(R.id.ban_backup_check);
        TextView state = page.requireView().findViewById(R.id.tv_backup_state);
        auto.performClick();
        // With no disk chosen yet, switching on asks first. Cancelling leaves the switch off and
        // stores false; the read defaults to true, so the assert passes only if false was written.
        Transfers.shown(main, MessageDialog.class).requireView().findViewById(R.id.dialog_message_cancel_btn).performClick();
        assertFalse(auto.isChecked());
        assertFalse(MMKVUtil.getInstance().getBoolean("auto_backup", true));

        chooseBackupDisk();
        // With Wi-Fi off and mobile data not allowed, a tap only shows the dobule_click_tip toast.
        LinkedApp.setWifi(false);
        auto.performClick();
        assertEquals(main.getString(R.string.dobule_click_tip), ShadowToast.getTextOfLatestToast());
        // Allows mobile data and turns on the battery guard directly in MMKV, bypassing the
        // settings screen.
        MMKVUtil.getInstance().putBoolean("flow_backup", true);
        MMKVUtil.getInstance().putBoolean("ban_backup_battery", true);
        battery(10);
        // With the battery at 10, the two taps record no backup task even after
        // Transfers.idle(500).
        auto.performClick();
        auto.performClick();
        Transfers.idle(500);
        assertTrue(DatabaseUtils.getInstance(main).getAllBackupPhotos().isEmpty());

        // At 80 the same two taps back up all three files.
        battery(80);
        auto.performClick();
        auto.performClick();
        for (File file : new File[]{beach, dinner, clip}) {
            Transfers.settled(backedUp(file.getName()));
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(backedUp(file.getName()).toPath()));
        }
        // After this phone state event, the page's state label must show the open text.
        EventBus.getDefault().post(new PhoneStateEvent("net", 0, 2));
        assertEquals(main.getString(R.string.album_backup_open), state.getText().toString());
    }

    /**
     * Sent sticky, as the system does, so a later registration for battery changes still gets it.
     * The scale is 100, so level equals percent: 10 means 10 of 100.
     */
    private static void battery(int percent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }
}
