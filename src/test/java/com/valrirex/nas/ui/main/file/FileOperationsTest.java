/*
 * Runs file work from the files tab's disk list under Robolectric: new folders, renaming, details,
 * deleting and recycling, the more menu, moving, copying, favourites, downloading and sharing.
 * Each test checks both the list's rows and the disk folder or the device's state. FilesSupport
 * builds the files and drives the screens; rename, pickFolder, sorted and uncheckedRead add the
 * flows these tests share. Menu entries are picked by index into the app's string arrays, so
 * reordering those arrays changes which action a test taps. openDisk is given the number of
 * top-level entries the test put on the disk.
 */
package com.valrirex.nas.ui.main.file;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.album.AlbumShareTypeActivity;
import com.valrirex.nas.ui.main.album.AlubmSelectShareUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stand.StandIns;

import static com.valrirex.nas.ui.MediaSupport.withText;
import static com.valrirex.nas.ui.main.file.FilesSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Working on files from a disk's file list; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {

    /**
     * Types the new name without an extension. dialog(list) is looked up again for each step so
     * that it finds the dialog the menu item opened.
     */
    private static void rename(FileListActivity list, String file, String moreItem, String to) {
        more(list, file, moreItem);
        ((EditText) dialog(list).findViewById(R.id.dialog_message_content_ed)).setText(to);
        dialog(list).findViewById(R.id.dialog_message_confirm_btn).performClick();
    }

    @Test
    public void newFolderRenameAndDetailsWithExifOfPicturesOnly() throws Exception {
        MainActivity main = filesTab();
        put("notes.txt");
        put("clip.mp4");
        // A 64 by 48 picture carrying Acme in its metadata. The details dialog must show 64 x 48,
        // and the EXIF screen must list Acme.
        putPicture("cat.jpg", 64, 48, "Acme");
        FileListActivity list = openDisk(main, "sda1", 3);
        RecyclerView files = list.findViewById(R.id.rv_file);

        list.findViewById(R.id.floating_button).performClick();
        // Entry 5 of add_upload in the floating button's menu makes a folder.
        tap(dialog(list), list.getResources().getStringArray(R.array.add_upload)[5]);
        ((EditText) dialog(list).findViewById(R.id.et_create_dir)).setText("made");
        dialog(list).findViewById(R.id.btn_confirm).performClick();
        LinkedApp.waitFor(() -> rows(files).contains("made"));
        assertTrue(new File(LinkedApp.disk(), "made").isDirectory());

        // Entry 0 of file_operation_more renames; typing memo turns notes.txt into memo.txt,
        // keeping the extension.
        rename(list, "notes.txt", list.getResources().getStringArray(R.array.file_operation_more)[0], "memo");
        LinkedApp.waitFor(() -> rows(files).contains("memo.txt"));
        assertTrue(new File(LinkedApp.disk(), "memo.txt").isFile());

        // Entry 4 of image_operation_more opens details; the same label is used below for the
        // video and for the picture.
        String details = list.getResources().getStringArray(R.array.image_operation_more)[4];
        more(list, "clip.mp4", details);
        LinkedApp.waitFor(() -> withText(dialog(list), "clip") != null);
        // Cleared so that the null check below sees only what tapping entry 6 of the video's
        // detail list does: it must raise no toast.
        ShadowToast.reset();
        tap(dialog(list), list.getResources().getStringArray(R.array.detail_info_video)[6]);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Closes the dialog, then leaves the list's selection mode before the next file's menu is
        // opened.
        dialog(list).findViewById(R.id.iv_cancel).performClick();
        list.findViewById(R.id.tv_cancel).performClick();

        more(list, "cat.jpg", details);
        LinkedApp.waitFor(() -> withText(dialog(list), "64 x 48") != null);
        // Only the picture's details offer exif_info, which opens ImageEXIFActivity.
        tap(dialog(list), list.getString(R.string.exif_info));
        ImageEXIFActivity exif = next(list, ImageEXIFActivity.class);
        assertNotNull(withText(exif.findViewById(R.id.rv_image_info), "Acme"));
    }

    @Test
    public void deleteRemovesForGoodAndRecycleKeepsInTheBin() {
        MainActivity main = filesTab();
        put("gone.txt");
        put("kept.txt");
        FileListActivity list = openDisk(main, "sda1", 2);
        // Entry 2 of file_operation_more deletes. Ticking cb_delete removes the file for good;
        // left unticked, the file goes to the device's recycle bin.
        String delete = list.getResources().getStringArray(R.array.file_operation_more)[2];

        more(list, "gone.txt", delete);
        dialog(list).findViewById(R.id.cb_delete).performClick();
        dialog(list).findViewById(R.id.btn_move).performClick();
        LinkedApp.waitFor(() -> rows(list.findViewById(R.id.rv_file)).equals(Arrays.asList("kept.txt")));
        more(list, "kept.txt", delete);
        dialog(list).findViewById(R.id.btn_move).performClick();
        LinkedApp.waitFor(() -> rows(list.findViewById(R.id.rv_file)).isEmpty());

        // The bin's last entry has path_src kept.txt, and no entry mentions gone.txt. Recycling
        // also removes kept.txt from the disk folder.
        JsonArray bin = LinkedApp.device().state().array("recycle");
        assertEquals("kept.txt", bin.get(bin.size() - 1).getAsJsonObject().get("path_src").getAsString());
        for (int i = 0; i < bin.size(); i++) {
            assertFalse(bin.get(i).toString().contains("gone.txt"));
        }
        assertFalse(new File(LinkedApp.disk(), "kept.txt").exists());
    }

    @Test
    public void renameKeepsTheExtensionOfTheNameOnly() {
        MainActivity main = filesTab();
        // A folder whose name holds a dot, and a file with no extension, so renaming must take the
        // extension from the file name alone.
        put("v1.0/notes");
        put("v1.0/plan.pdf");
        FileListActivity list = openDisk(main, "sda1", 1);
        RecyclerView files = list.findViewById(R.id.rv_file);
        tap(files, "v1.0");
        LinkedApp.waitFor(() -> rows(files).size() == 2);
        String renameItem = list.getResources().getStringArray(R.array.file_operation_more)[0];

        // notes becomes memo with nothing added, while plan.pdf becomes final.pdf; the v1.0
        // folder's dot is never taken as an extension.
        rename(list, "notes", renameItem, "memo");
        LinkedApp.waitFor(() -> rows(files).contains("memo"));
        rename(list, "plan.pdf", renameItem, "final");
        LinkedApp.waitFor(() -> rows(files).contains("final.pdf"));
        assertEquals(Arrays.asList("final.pdf", "memo"), sorted(new File(LinkedApp.disk(), "v1.0").list()));
    }

    @Test
    public void moreMenuFollowsTheSelection() {
        MainActivity main = filesTab();
        put("a.txt");
        put("b.txt");
        put("c.jpg");
        FileListActivity list = openDisk(main, "sda1", 3);
        RecyclerView files = list.findViewById(R.id.rv_file);

        // Operation 4 opens the more menu. With only the picture selected, it lists
        // image_operation_more.
        operate(list, "c.jpg", 4);
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.image_operation_more)),
                rows(dialog(list).findViewById(R.id.rv_add)));
        dialog(list).findViewById(R.id.tv_cancel_more).performClick();
        list.findViewById(R.id.tv_cancel).performClick();

        // Selecting a.txt before b.txt makes two files selected, and the menu then lists
        // multiple_file_operation_more.
        select(files, "a.txt");
        operate(list, "b.txt", 4);
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.multiple_file_operation_more)),
                rows(dialog(list).findViewById(R.id.rv_add)));
        dialog(list).findViewById(R.id.tv_cancel_more).performClick();
        list.findViewById(R.id.tv_cancel).performClick();

        // Entry 1 adds a.txt to favourites. Once the adapter shows favMode 1, the menu switches to
        // file_operation_more_fav.
        more(list, "a.txt", list.getResources().getStringArray(R.array.file_operation_more)[1]);
        LinkedApp.waitFor(() -> ((FileListAdapter) files.getAdapter()).getCurrentList().stream()
                .anyMatch(file -> "a.txt".equals(file.getName()) && file.getFavMode() == 1));
        operate(list, "a.txt", 4);
        assertEquals(Arrays.asList(list.getResources().getStringArray(R.array.file_operation_more_fav)),
                rows(dialog(list).findViewById(R.id.rv_add)));
    }

    /** Picks the folder (by breadcrumb taps as given) in the folder picker of a move or copy. */
    private static DiskSubDirActivity pickFolder(FileListActivity list, String... taps) {
        // Each name is tapped in the folder rows if listed there, else in the breadcrumb. For
        // dest, sub, dest, the first two come from the rows and the last from the breadcrumb,
        // going back up one level.
        SelectDiskActivity disks = next(list, SelectDiskActivity.class);
        tap(disks.findViewById(R.id.rv_store_path), "sda1");
        DiskSubDirActivity folders = next(disks, DiskSubDirActivity.class);
        RecyclerView rows = folders.findViewById(R.id.rv_file);
        for (String folder : taps) {
            // Waits for the name in either place, since each tap loads the next listing.
            LinkedApp.waitFor(() -> withText(folders.findViewById(R.id.tv_navgation), folder) != null
                    || withText(rows, folder) != null);
            tap(withText(rows, folder) != null ? rows : folders.findViewById(R.id.tv_navgation), folder);
        }
        return folders;
    }

    @Test
    public void moveIntoFolderChosenByBreadcrumbAfterMakingANewOneThere() {
        MainActivity main = filesTab();
        put("a.txt");
        put("dest/sub/keep.txt");
        FileListActivity list = openDisk(main, "sda1", 2);

        // Operation 0 moves a.txt into a folder picked next.
        operate(list, "a.txt", 0);
        DiskSubDirActivity folders = pickFolder(list, "dest", "sub", "dest");
        // The new folder is made in dest and opened, so the breadcrumb reads sda1, dest, made.
        folders.findViewById(R.id.btn_new_dir).performClick();
        ((EditText) dialog(folders).findViewById(R.id.et_create_dir)).setText("made");
        dialog(folders).findViewById(R.id.btn_confirm).performClick();
        LinkedApp.waitFor(() -> rows(folders.findViewById(R.id.tv_navgation)).equals(Arrays.asList("sda1", "dest", "made")));
        assertTrue(new File(LinkedApp.disk(), "dest/made").isDirectory());
        // Goes back to dest before selecting, so a.txt moves into dest and not into the new
        // folder.
        tap(folders.findViewById(R.id.tv_navgation), "dest");
        folders.findViewById(R.id.btn_select).performClick();
        // The same-name dialog appears on select, so an entry must be tapped here too.
        tap(dialog(folders), folders.getResources().getStringArray(R.array.same_file_set)[0]);

        LinkedApp.waitFor(() -> new File(LinkedApp.disk(), "dest/a.txt").isFile());
        assertFalse(new File(LinkedApp.disk(), "a.txt").exists());
    }

    @Test
    public void copyOfATakenNameIsSkippedReplacesOrKeepsBoth() throws Exception {
        MainActivity main = filesTab();
        // Source a.txt holds new while dest/a.txt holds old, so every copy below meets a taken
        // name.
        put("a.txt", "new");
        File old = put("dest/a.txt", "old");
        String[] expected = {"old", "new", "new"};
        // Entries of same_file_set by round. 2 skips and old keeps old; 1 replaces and old becomes
        // new; 0 keeps both and adds a(1).txt, while old stays new.
        int[] choices = {2, 1, 0};
        for (int i = 0; i < choices.length; i++) {
            // The list is reopened for each round, and operation 2 copies.
            FileListActivity list = openDisk(main, "sda1", 2);
            operate(list, "a.txt", 2);
            DiskSubDirActivity folders = pickFolder(list, "dest");
            folders.findViewById(R.id.btn_select).performClick();
            tap(dialog(folders), folders.getResources().getStringArray(R.array.same_file_set)[choices[i]]);
            // The copy has ended once the latest toast is no longer the in-progress text.
            LinkedApp.waitFor(() -> !folders.getString(R.string.file_manage_doing).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(expected[i], read(old));
        }
        assertEquals(Arrays.asList("a(1).txt", "a.txt"), sorted(new File(LinkedApp.disk(), "dest").list()));
        assertEquals("new", read(new File(LinkedApp.disk(), "dest/a(1).txt")));
        // Copying leaves the source file unchanged.
        assertEquals("new", read(new File(LinkedApp.disk(), "a.txt")));
    }

    @Test
    public void favouritesAddedFromTheListAreListedAndRemoved() {
        MainActivity main = filesTab();
        put("report.txt");
        put("other.txt");
        FileListActivity list = openDisk(main, "sda1", 2);
        more(list, "report.txt", list.getResources().getStringArray(R.array.file_operation_more)[1]);
        // The favourite is stored in the device's fav array; the test waits for it before leaving
        // the list.
        LinkedApp.waitFor(() -> LinkedApp.device().state().array("fav").toString().contains("report.txt"));
        back(list, main);

        // The first bottom menu button opens the home tab, whose fav module lists the favourites
        // in a FileListActivity.
        main.findViewById(R.id.main_bottom_menu_1).performClick();
        LinkedApp.waitFor(() -> withText(main.findViewById(R.id.rv_module), main.getString(R.string.home_module_fav)) != null);
        tap(main.findViewById(R.id.rv_module), main.getString(R.string.home_module_fav));
        FileListActivity favourites = next(main, FileListActivity.class);
        RecyclerView files = favourites.findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("report.txt")));

        // Entry 1 of file_operation_more_fav removes the favourite, both from the list and from
        // the device's fav array.
        more(favourites, "report.txt", list.getResources().getStringArray(R.array.file_operation_more_fav)[1]);
        LinkedApp.waitFor(() -> rows(files).isEmpty());
        assertEquals(0, LinkedApp.device().state().array("fav").size());
    }

    @Test
    public void downloadBringsTheFileToThePhonesDownloadFolder() throws Exception {
        MainActivity main = filesTab();
        put("docs/reply.doc", "the reply");
        FileListActivity list = openDisk(main, "sda1", 1);
        tap(list.findViewById(R.id.rv_file), "docs");
        LinkedApp.waitFor(() -> rows(list.findViewById(R.id.rv_file)).equals(Arrays.asList("reply.doc")));

        // Operation 1 downloads the file into the app-named download folder on the phone's
        // external storage.
        operate(list, "reply.doc", 1);
        File arrived = new File(Environment.getExternalStorageDirectory(), list.getString(R.string.app_name) + "/download/reply.doc");
        LinkedApp.waitFor(() -> "the reply".equals(uncheckedRead(arrived)));
    }

    @Test
    public void shareWithAChosenUserOfTheDevice() {
        MainActivity main = filesTab();
        // The friend's phone number is made from the user's own by replacing a leading 137 with
        // 139.
        String friendPhone = LinkedApp.phone().replaceFirst("^137", "139");
        String friend = StandIns.account().addUser(friendPhone, LinkedApp.PASSWORD);
        // Bound to the same device, the friend becomes the one user that the share picker is
        // expected to list.
        StandIns.account().bindDevice(StandIns.DEVICE_ID, friendPhone);
        put("plan.txt");
        FileListActivity list = openDisk(main, "sda1", 1);

        operate(list, "plan.txt", 3);
        AlbumShareTypeActivity type = next(list, AlbumShareTypeActivity.class);
        tap(type.findViewById(R.id.rv_share_type), type.getString(R.string.album_share_type_2));
        // Peeked before next takes the started activity, so the same request intent can go back to
        // receiveResult with the picker's result.
        Intent pickIntent = shadowOf(type).peekNextStartedActivityForResult().intent;
        AlubmSelectShareUserActivity pick = next(type, AlubmSelectShareUserActivity.class);
        RecyclerView users = pick.findViewById(R.id.rv_share_user);
        LinkedApp.waitFor(() -> users.getAdapter().getItemCount() == 1);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.findViewById(R.id.tv_add_confirm).performClick();
        // Robolectric does not pass a finished activity's result back by itself, so the picker's
        // code and intent are delivered to the share type screen here.
        shadowOf(type).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        type.findViewById(R.id.toolbar_right_tv).performClick();

        LinkedApp.waitFor(type::isFinishing);
        JsonObject share = LinkedApp.device().state().array("shares").get(0).getAsJsonObject();
        assertEquals("plan.txt", share.get("path").getAsString());
        // Share mode 2 comes from choosing album_share_type_2, and share_user holds only the
        // friend's id.
        assertEquals(2, share.get("share_mode").getAsInt());
        assertEquals("[\"" + friend + "\"]", share.get("share_user").toString());
    }

    /**
     * Sorted copy, since the order of File.list is not fixed.
     */
    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /**
     * Returns null until the file exists, so waitFor can poll it without failing before the
     * download has begun.
     */
    private static String uncheckedRead(File file) {
        try {
            return file.isFile() ? read(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
