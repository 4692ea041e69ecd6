/*
 * Tests the files tab against a linked device: the disk list with outside devices and ejecting
 * one, the authority a user needs to open an outside device, browsing folders with breadcrumbs,
 * paging fifty rows at a time, deleting from a paged list, and sort and view choices carried to
 * the next list. Each test drives the screens through FilesSupport: filesTab starts and settles
 * the main screen, openDisk or next shows the started FileListActivity, and rows reads what a list
 * shows. Disk contents are written straight into LinkedApp's disk or the device's data folder
 * before the disk is opened, so the first listing already includes them.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stand.StandIns;
import stand.device.NasDevice;

import static com.valrirex.nas.ui.main.file.FilesSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Volumes (with the outside-access check) and browsing, from the files tab. */
@RunWith(RobolectricTestRunner.class)
public class FilesTabTest {

    @Test
    public void listsDisksEjectsOneOutsideDeviceAndOpensAnother() throws Exception {
        // Each USB volume is registered with the device, marked mounted in its state and given one
        // file named after it, so the tab lists it after sda1.
        NasDevice device = LinkedApp.device();
        for (String usb : new String[]{"sdb1", "sdc1"}) {
            device.setDisk(usb, usb, false, 64_000_000_000L);
            device.edit(state -> state.object("disks").getAsJsonObject(usb).addProperty("mounted", 1));
            // The file goes into the device's data folder under the volume's name; it is the one
            // row the opened volume is expected to list at the end.
            Files.write(new File(device.dataDir(), usb + "/" + usb + ".jpg").toPath(), new byte[]{1});
        }
        try {
            MainActivity main = filesTab();
            RecyclerView disks = main.findViewById(R.id.rv_select_path);
            // Outside volumes are labelled by index, not by name: sdb1 shows as outside device 1
            // and sdc1 as outside device 2, after the internal sda1.
            assertEquals(Arrays.asList("sda1", main.getString(R.string.out_side_device_index, 1),
                    main.getString(R.string.out_side_device_index, 2)), rows(disks));

            // Ejecting uses the exit button inside the row and takes effect only after the confirm
            // dialog; the device then drops sdb1, which leaves two rows.
            row(disks, main.getString(R.string.out_side_device_index, 1)).findViewById(R.id.btn_exit).performClick();
            dialog(main).findViewById(R.id.dialog_message_confirm_btn).performClick();
            LinkedApp.waitFor(() -> rows(disks).size() == 2);
            assertNull(device.disk("sdb1"));

            // After the eject, the second row is the remaining outside device, sdc1; opening it
            // passes "outside" as the list's from extra and lists only sdc1.jpg.
            tap(disks, rows(disks).get(1));
            FileListActivity usb = next(main, FileListActivity.class);
            assertEquals("outside", usb.getIntent().getStringExtra("from"));
            LinkedApp.waitFor(() -> rows(usb.findViewById(R.id.rv_file)).equals(Arrays.asList("sdc1.jpg")));
        } finally {
            // The volume folders and their files are removed whether the test passes or fails, so
            // they do not stay in the device's data folder.
            for (String usb : new String[]{"sdb1", "sdc1"}) {
                for (File file : new File(device.dataDir(), usb).listFiles()) {
                    file.delete();
                }
                new File(device.dataDir(), usb).delete();
            }
        }
    }

    @Test
    public void aUserOpensAnOutsideDeviceOnlyWithOutsideAccess() throws Exception {
        NasDevice device = LinkedApp.device();
        device.setDisk("sdd1", "sdd1", false, 64_000_000_000L);
        device.edit(state -> state.object("disks").getAsJsonObject("sdd1").addProperty("mounted", 1));
        try {
            // After a reset, a new account is bound as host; the app then logs in as a second
            // account added to the device with authority 2.
            LinkedApp.resetDevice();
            LinkedApp.newUser();
            LinkedApp.bindHost();
            String phone = LinkedApp.newUser();
            StandIns.account().bindDevice(StandIns.DEVICE_ID, phone);
            device.addUser(LinkedApp.userId(), "", phone, 2);
            LinkedApp.login(phone);
            LinkedApp.chooseDevice();
            // The files tab is opened by hand on this connected screen, then the test waits for
            // the list and for the outside device's row to appear.
            MainActivity main = settled(LinkedApp.connect(new Intent(RuntimeEnvironment.getApplication(), OnlinkActivity.class)));
            main.findViewById(R.id.main_bottom_menu_2).performClick();
            LinkedApp.waitFor(() -> main.findViewById(R.id.rv_select_path) != null);
            RecyclerView disks = main.findViewById(R.id.rv_select_path);
            String usb = main.getString(R.string.out_side_device_index, 1);
            LinkedApp.waitFor(() -> rows(disks).contains(usb));

            // With authority 2 the tap only shows the ban toast and starts no activity.
            tap(disks, usb);
            LinkedApp.waitFor(() -> main.getString(R.string.ban_device_for_outside).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(main).getNextStartedActivity());

            // Setting the user's authority to 1 in the device state is enough for the next tap to
            // open the volume as an outside list, with no new login.
            device.edit(state -> device.user(LinkedApp.userId()).addProperty("authority", 1));
            tap(disks, usb);
            assertEquals("outside", next(main, FileListActivity.class).getIntent().getStringExtra("from"));
        } finally {
            // Only the volume's folder is removed; this test writes no files into it.
            new File(device.dataDir(), "sdd1").delete();
        }
    }

    @Test
    public void browsesIntoFolderAndBackByBreadcrumb() {
        MainActivity main = filesTab();
        // Files are written after the tab is settled but before the disk is opened, so the first
        // listing shows the folder and the top file: two rows.
        put("docs/a.txt");
        put("docs/b.txt");
        put("top.txt");
        FileListActivity list = openDisk(main, "sda1", 2);
        RecyclerView files = list.findViewById(R.id.rv_file);
        RecyclerView crumbs = list.findViewById(R.id.tv_navgation);
        assertEquals(Arrays.asList("docs", "top.txt"), rows(files));

        // Entering docs reloads the same list with the folder's two files and adds a crumb; the
        // order of a.txt and b.txt is not checked.
        tap(files, "docs");
        LinkedApp.waitFor(() -> rows(files).size() == 2 && rows(files).contains("a.txt") && rows(files).contains("b.txt"));
        assertEquals(Arrays.asList("sda1", "docs"), rows(crumbs));

        // Tapping the root crumb lists the root again and drops the crumbs after it.
        tap(crumbs, "sda1");
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("docs", "top.txt")));
        assertEquals(Arrays.asList("sda1"), rows(crumbs));
    }

    @Test
    public void listsFiftyAtATimeAndTheRestAtTheEnd() {
        sixtyFilesListed(new ArrayList<>());
    }

    /** Sixty files on the disk (their names added to names), listed: fifty at first, the rest once scrolled to the end. */
    private static FileListActivity sixtyFilesListed(List<String> names) {
        MainActivity main = filesTab();
        // The names f00 to f59 are zero-padded so their sorted order follows their numbers; each
        // name also goes into the caller's list.
        for (int i = 0; i < 60; i++) {
            names.add(put(String.format("f%02d.txt", i)).getName());
        }
        tap(main.findViewById(R.id.rv_select_path), "sda1");
        FileListActivity list = next(main, FileListActivity.class);
        RecyclerView files = list.findViewById(R.id.rv_file);
        // The first answer holds fifty rows; scrolling to the last of them, position 49, asks for
        // the next page, which brings the count to sixty.
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() == 50);

        files.scrollToPosition(49);
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() == 60);
        return list;
    }

    /** Deleting a file from a list longer than one page lists every other name once. */
    @Test
    public void deleteInAListLongerThanAPageListsEachNameOnce() {
        List<String> left = new ArrayList<>();
        FileListActivity list = sixtyFilesListed(left);
        RecyclerView files = list.findViewById(R.id.rv_file);

        // The first row shown is deleted through item 2 of the more menu, ticking the dialog's
        // cb_delete box before confirming with btn_move.
        String gone = rows(files).get(0);
        more(list, gone, list.getResources().getStringArray(R.array.file_operation_more)[2]);
        dialog(list).findViewById(R.id.cb_delete).performClick();
        dialog(list).findViewById(R.id.btn_move).performClick();
        left.remove(gone);
        // The count leaves sixty once the deletion reloads the list; scrolling to the top and then
        // to the last row asks for the next page, and the wait for a count other than fifty lets
        // it arrive.
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() != 60);
        files.scrollToPosition(0);
        LinkedApp.waitFor(() -> true);
        files.scrollToPosition(files.getAdapter().getItemCount() - 1);
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() != 50);
        // left is already sorted, since the names were made as f00 to f59; a name listed twice or
        // missing makes the two lists differ.
        assertEquals(left, ((FileListAdapter) files.getAdapter()).getCurrentList().stream()
                .map(FileBean::getName).sorted().collect(Collectors.toList()));
    }

    @Test
    public void sortOrderAndGridViewAreKeptForTheNextList() {
        MainActivity main = filesTab();
        put("b.txt");
        put("c.txt");
        put("a.txt");
        put("sub/x.txt");
        FileListActivity list = openDisk(main, "sda1", 4);
        // Sort type 1 lists the folder first and then the files by name descending: sub, c.txt,
        // b.txt, a.txt; iv_vison then switches the list to a grid.
        list.findViewById(R.id.iv_sort).performClick();
        tap(dialog(list), list.getResources().getStringArray(R.array.file_sort_type)[1]);
        RecyclerView files = list.findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("sub", "c.txt", "b.txt", "a.txt")));
        list.findViewById(R.id.iv_vison).performClick();

        // The second opening from the main screen is a new FileListActivity; it must come up as a
        // grid and in the same order, so both choices outlast the first list.
        FileListActivity again = openDisk(main, "sda1", 4);
        RecyclerView shown = again.findViewById(R.id.rv_file);
        assertTrue(shown.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList("sub", "c.txt", "b.txt", "a.txt"), rows(shown));
    }
}
