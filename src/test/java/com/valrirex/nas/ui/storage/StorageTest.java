/*
 * Tests storage spaces on the device's disks: making a space on a second free disk after a typed
 * confirmation and deleting it with an SMS code, adding and removing a mirror disk, the sync
 * checks of the space screen, the rebuild percent of a mirror and the no-disk screen on a first
 * bind. storage adds a free disk "sdb" to the device state and opens the home's storage module,
 * and removeDisk undoes that and any space or mirror made on it. State is changed through
 * MineTab.edit and read through MineTab.state, and each test restores what it changed in finally.
 */
package com.valrirex.nas.ui.storage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.device.HelpCenterActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stand.device.DeviceState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @After
    public void quiet() {
        MineTab.quiet();
    }

    /** The app connected to a device with a second, free hard disk "sdb"; the home's storage module opened. */
    private static CreateStorageActivity storage() {
        MainActivity main = MineTab.app();
        // The added sdb has a size of 1 000 000 000 000 bytes and belongs to no space.
        MineTab.edit(s -> DeviceState.object(s.object("hard_disks"), "sdb").addProperty("size", 1_000_000_000_000L));
        // Module position 5 on the home screen is the storage module.
        return MineTab.next(MineTab.homeModule(main, 5), CreateStorageActivity.class);
    }

    /**
     * Removes the hard_disks record, the sdb1 space, the main disk's mirror members and the sdb1
     * data folder; run in finally so a failing test leaves no second disk for the next one.
     */
    private static void removeDisk() {
        MineTab.edit(s -> {
            s.root().remove("hard_disks");
            s.object("disks").remove("sdb1");
            DeviceState.object(s.object("disks"), LinkedApp.DISK).remove("members");
        });
        new File(LinkedApp.device().dataDir(), "sdb1").delete();
    }

    /**
     * Number of rows in the list of spaces.
     */
    private static int spaces(CreateStorageActivity storage) {
        return ((RecyclerView) storage.findViewById(R.id.rv_disk_space)).getAdapter().getItemCount();
    }

    /** A space is made on the free disk after the typed confirmation and listed; deleting it with an SMS code frees the disk. */
    @Test
    public void spaceIsCreatedOnFreeDiskAndDeletedWithSmsCode() {
        try {
            CreateStorageActivity storage = storage();
            // One space exists and two disks are listed, the main disk and the new sdb.
            LinkedApp.waitFor(() -> spaces(storage) == 1 && ((RecyclerView) storage.findViewById(R.id.rv_disk_statae)).getAdapter().getItemCount() == 2);
            MineTab.click(storage, R.id.toolbar_right_tv);
            StorageManagerActivity manager = MineTab.next(storage, StorageManagerActivity.class);
            MineTab.click(manager, R.id.tv_format);
            // "format" typed as confirmation is refused with the verify error toast; the verify
            // string itself opens the format screen.
            MineTab.confirm(manager, "create_storage", "format");
            assertEquals(manager.getString(R.string.create_store_space_verify_error), MineTab.toast());
            MineTab.confirm(manager, "create_storage", manager.getString(R.string.create_store_space_verify));
            FormatDiskActivity format = MineTab.next(manager, FormatDiskActivity.class);
            LinkedApp.waitFor(() -> format.findViewById(R.id.tv_start_use).getVisibility() == View.VISIBLE);
            // The new space sdb1 is labelled with disk_1 formatted with 2, the second disk.
            assertEquals(storage.getString(R.string.disk_1, 2), LinkedApp.device().disk("sdb1").label());

            CreateStorageActivity again = MineTab.open(CreateStorageActivity.class);
            LinkedApp.waitFor(() -> spaces(again) == 2);
            // Row 1 is the new space; deleting it is confirmed with the SMS code shown in the
            // dialog, and afterwards its data folder is gone.
            MineTab.click((RecyclerView) again.findViewById(R.id.rv_disk_space), 1);
            StorageSpaceEditActivity space = MineTab.next(again, StorageSpaceEditActivity.class);
            MineTab.click(space, R.id.tv_space_del);
            MineTab.confirm(space, "delete_space", MineTab.smsCode(MineTab.dialog(space, "delete_space")));
            LinkedApp.waitFor(space::isFinishing);
            assertFalse(new File(LinkedApp.device().dataDir(), "sdb1").exists());
        } finally {
            removeDisk();
        }
    }

    /** A mirror disk is added and removed only after its typed confirmation; a space's use is shown by kind of file. */
    @Test
    public void mirrorDiskAddedAndRemovedAndUseByKind() throws Exception {
        // The main disk's total_size, or null while it has none, is saved so finally can put it
        // back or remove it.
        com.google.gson.JsonElement size = MineTab.state("disks").has(LinkedApp.DISK)
                ? MineTab.state("disks").getAsJsonObject(LinkedApp.DISK).get("total_size") : null;
        try {
            CreateStorageActivity storage = storage();
            // A 3 000 000-byte a.jpg on the main disk is what the per-kind view later reports as
            // 3M.
            Files.write(new File(LinkedApp.disk(), "a.jpg").toPath(), new byte[3_000_000]);
            LinkedApp.waitFor(() -> spaces(storage) == 1);
            MineTab.click((RecyclerView) storage.findViewById(R.id.rv_disk_space), 0);
            StorageSpaceEditActivity space = MineTab.next(storage, StorageSpaceEditActivity.class);


            MineTab.click(space, R.id.tv_space_add);
            // The add screen is started for result; the test launches it from that intent and
            // delivers its result code back with receiveResult.
            Intent add = shadowOf(space).getNextStartedActivityForResult().intent;
            StorageSpaceAddDiskActivity adding = MineTab.launch(StorageSpaceAddDiskActivity.class, add);
            MineTab.click(adding, R.id.login_btn);
            // "add" typed as confirmation is refused with the toast and the screen stays open.
            MineTab.confirm(adding, "add_disk", "add");
            assertEquals(adding.getString(R.string.create_store_space_verify_error), MineTab.toast());
            assertFalse(adding.isFinishing());
            MineTab.click(adding, R.id.login_btn);
            MineTab.confirm(adding, "add_disk", adding.getString(R.string.space_operation_hint));
            shadowOf(space).receiveResult(add, shadowOf(adding).getResultCode(), null);
            // The first check, a second later, finds the sync running instead of showing it done.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // After that first check the used-disk text does not yet contain 100; it does once the
            // device lists two members.
            assertFalse(((TextView) space.findViewById(R.id.tv_used_disk)).getText().toString().contains("100"));
            // Two members, sda and sdb, make the main space a mirror.
            LinkedApp.waitFor(() -> members().size() == 2);
            LinkedApp.waitFor(() -> ((TextView) space.findViewById(R.id.tv_used_disk)).getText().toString().contains("100"));

            CreateStorageActivity again = MineTab.open(CreateStorageActivity.class);
            LinkedApp.waitFor(() -> spaces(again) == 1);
            MineTab.click((RecyclerView) again.findViewById(R.id.rv_disk_space), 0);
            StorageSpaceEditActivity mirror = MineTab.next(again, StorageSpaceEditActivity.class);
            // The close icon of the second disk removes it after its typed confirmation; its frame
            // hides and only sda stays a member.
            MineTab.click(mirror, R.id.iv_close_disk_2);
            MineTab.confirm(mirror, "remove_disk", mirror.getString(R.string.space_remove_hint));
            LinkedApp.waitFor(() -> mirror.findViewById(R.id.fl_disk_used_2).getVisibility() == View.GONE);
            assertEquals("[\"sda\"]", members().toString());

            MineTab.click(mirror, R.id.tv_space_size);
            StorageSpaceDetailActivity detail = MineTab.next(mirror, StorageSpaceDetailActivity.class);
            RecyclerView kinds = detail.findViewById(R.id.rv_file_type);
            // The first kind row is the one holding a.jpg, shown as 3M.
            LinkedApp.waitFor(() -> "3M".equals(kind(kinds, 0)));
        } finally {
            new File(LinkedApp.disk(), "a.jpg").delete();
            removeDisk();
            MineTab.edit(s -> {
                JsonObject disk = DeviceState.object(s.object("disks"), LinkedApp.DISK);
                disk.remove("total_size");
                // total_size is put back only if it existed before the test.
                if (size != null) {
                    disk.add("total_size", size);
                }
            });
        }
    }

    /** The space screen, left while its new mirror disk syncs, asks the device for the sync no more. */
    @Test
    public void leavingTheSpaceWhileItsMirrorSyncsEndsTheSyncChecks() {
        try {
            CreateStorageActivity storage = storage();
            LinkedApp.waitFor(() -> spaces(storage) == 1);
            MineTab.click((RecyclerView) storage.findViewById(R.id.rv_disk_space), 0);
            StorageSpaceEditActivity space = MineTab.next(storage, StorageSpaceEditActivity.class);
            MineTab.click(space, R.id.tv_space_add);
            Intent add = shadowOf(space).getNextStartedActivityForResult().intent;
            StorageSpaceAddDiskActivity adding = MineTab.launch(StorageSpaceAddDiskActivity.class, add);
            MineTab.click(adding, R.id.login_btn);
            MineTab.confirm(adding, "add_disk", adding.getString(R.string.space_operation_hint));
            shadowOf(space).receiveResult(add, shadowOf(adding).getResultCode(), null);
            // Advancing the main looper by 1 100 ms runs the first sync check, so a next check is
            // pending when the screen is left.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

            // Pause, stop and destroy are called in lifecycle order, as when the user leaves the
            // screen.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(space);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(space);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(space);
            // No next check (a delayed runnable of the screen's handler) is waiting.
            assertFalse(ReflectionHelpers.<Handler>getField(space, "mHandler").hasMessages(0));
        } finally {
            removeDisk();
        }
    }

    /** A mirror that the device rebuilds is listed as syncing, with the rebuild's percent. */
    @Test
    public void rebuildingMirrorIsListedWithItsPercent() {
        try {
            storage();
            // Members sda and sdb with rebuild_status 30 are written into the state, as the device
            // reports a mirror being rebuilt at 30 percent.
            MineTab.edit(s -> {
                JsonObject disk = DeviceState.object(s.object("disks"), LinkedApp.DISK);
                com.google.gson.JsonArray devs = new com.google.gson.JsonArray();
                devs.add("sda");
                devs.add("sdb");
                disk.add("members", devs);
                disk.addProperty("rebuild_status", 30);
            });
            CreateStorageActivity again = MineTab.open(CreateStorageActivity.class);
            RecyclerView spaces = again.findViewById(R.id.rv_disk_space);
            // The single row's mode text must equal raid_check_state formatted with 30 and "%".
            LinkedApp.waitFor(() -> spaces.getChildCount() == 1
                    && again.getString(R.string.raid_check_state, 30, "%").equals(LinkedApp.text(spaces.getChildAt(0), R.id.tv_mode)));
        } finally {
            // rebuild_status is removed before removeDisk takes out the members.
            MineTab.edit(s -> DeviceState.object(s.object("disks"), LinkedApp.DISK).remove("rebuild_status"));
            removeDisk();
        }
    }

    /**
     * Returns the main disk's members, or an empty array while it has none, so size checks can be
     * polled before a mirror exists.
     */
    private static com.google.gson.JsonArray members() {
        JsonObject disk = MineTab.state("disks").getAsJsonObject(LinkedApp.DISK);
        return disk.has("members") ? disk.getAsJsonArray("members") : new com.google.gson.JsonArray();
    }

    /**
     * Clicks the row first, then reads the size text from that row's view holder.
     */
    private static String kind(RecyclerView kinds, int pos) {
        MineTab.click(kinds, pos);
        return ((TextView) kinds.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_type_size)).getText().toString();
    }

    /** On a first bind to a device without disks the no-disk screen shows, and its help opens the help center. */
    @Test
    public void noDiskScreenOnFirstBind() {
        MainActivity main = MineTab.app();
        // The main disk is marked not mounted and firstBind is set; a refresh of the HomeFragment
        // then leads to the no-disk screen.
        MineTab.edit(s -> DeviceState.object(s.object("disks"), LinkedApp.DISK).addProperty("mounted", 0));
        MyApplication.firstBind = true;
        try {
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                    main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
            LinkedApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            NoDiskActivity noDisk = MineTab.next(main, NoDiskActivity.class);
            // The first operation on the no-disk screen opens the help center.
            MineTab.click(noDisk, R.id.tv_operation_1);
            MineTab.next(noDisk, HelpCenterActivity.class);
        } finally {
            // The static firstBind flag and the mounted value are reset so they do not carry into
            // other tests.
            MyApplication.firstBind = false;
            MineTab.edit(s -> DeviceState.object(s.object("disks"), LinkedApp.DISK).remove("mounted"));
        }
    }
}
