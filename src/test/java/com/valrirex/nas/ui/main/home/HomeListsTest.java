/*
 * Tests the home screen's lists: key search with type tabs and its history, file type lists with
 * display folders, paging and reload, and the recycle bin. Each test starts from HomeScreens.start
 * and moves between screens with the HomeScreens helpers, and HomeScreens.settle runs after each
 * one. Files are written straight to LinkedApp's disk, and some set-up, a display folder or files
 * sent to the recycle bin, is sent through TcpClient directly rather than through the screens.
 */
package com.valrirex.nas.ui.main.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.BatchArgBean;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.file.DetailInfoDialog;
import com.valrirex.nas.ui.main.file.DiskSubDirActivity;
import com.valrirex.nas.ui.main.file.DisplayFolderManagerActivity;
import com.valrirex.nas.ui.main.file.FileOperationDialog;
import com.valrirex.nas.ui.main.file.RecycleFileActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static com.valrirex.nas.ui.main.home.HomeScreens.click;
import static com.valrirex.nas.ui.main.home.HomeScreens.dialog;
import static com.valrirex.nas.ui.main.home.HomeScreens.next;
import static com.valrirex.nas.ui.main.home.HomeScreens.open;
import static com.valrirex.nas.ui.main.home.HomeScreens.row;
import static com.valrirex.nas.ui.main.home.HomeScreens.texts;
import static com.valrirex.nas.ui.main.home.HomeScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, file type lists and display folders, the recycle bin, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * Runs after every test, also after one that fails.
     */
    @After
    public void settle() {
        HomeScreens.settle();
    }

    @Test
    public void searchFindsFilesByKeyAndType() throws Exception {
        HomeFragment home = HomeScreens.start();
        // Two names hold the key, one of them inside docs, and notes.txt does not, so the search
        // must reach into folders.
        write(LinkedApp.disk(), "docs/report.pdf", "pdf");
        write(LinkedApp.disk(), "report.png", "png");
        write(LinkedApp.disk(), "notes.txt", "txt");
        click(home, R.id.tv_search);
        SearchActivity search = next(home.requireActivity(), SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.rv_result);

        search(search, "report");
        // Both matches appear; tab 2 then keeps only report.png, the picture.
        LinkedApp.waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("report.pdf", "report.png")),
                new HashSet<>(texts(results, R.id.tv_file_name)));
        TabLayout tabs = search.findViewById(R.id.search_tab_layout);
        tabs.getTabAt(2).select();
        LinkedApp.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("report.png"), texts(results, R.id.tv_file_name));

        // Renaming a result to its own name is caught before anything is sent.
        row(results, 0).performLongClick();
        HomeScreens.idle();
        // Long-pressing opens the "normal" operation dialog; its item 4 opens the "more" dialog,
        // whose item 0 brings a MessageDialog, and confirming it unchanged gives the rename_same
        // toast.
        row(((FileOperationDialog) search.getSupportFragmentManager().findFragmentByTag("normal")).requireView()
                .findViewById(R.id.rv_add), 4).performClick();
        row(((FileOperationDialog) search.getSupportFragmentManager().findFragmentByTag("more")).requireView()
                .findViewById(R.id.rv_add), 0).performClick();
        click(dialog(search.getSupportFragmentManager(), MessageDialog.class), R.id.dialog_message_confirm_btn);
        assertEquals(search.getString(R.string.rename_same), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchHistoryKeepsTheTenNewestKeysOnce() {
        HomeFragment home = HomeScreens.start();
        click(home, R.id.tv_search);
        SearchActivity search = next(home.requireActivity(), SearchActivity.class);
        // Eleven keys are kept newest first, each ended by ';', ten at most, so key1 falls off;
        // searching key5 again leaves it in its place, neither moved to the front nor added twice.
        for (int i = 1; i <= 11; i++) {
            search(search, "key" + i);
        }
        search(search, "key5");
        assertEquals("key11;key10;key9;key8;key7;key6;key5;key4;key3;key2;",
                MMKVUtil.getInstance().getString("search_key_current", ""));

        // The default ';' would be returned if the key were removed, so the empty result shows the
        // history is stored as an empty string.
        click(search, R.id.tv_clear_history);
        assertEquals("", MMKVUtil.getInstance().getString("search_key_current", ";"));
    }

    @Test
    public void fileTypeListShowsDisplayFoldersWhichCanBeAddedAndRemoved() throws Exception {
        HomeFragment home = HomeScreens.start();
        write(LinkedApp.disk(), "Papers/a.txt", "a");
        write(LinkedApp.disk(), "Papers/b.pdf", "b");
        click(home, R.id.tv_type_file);
        ActivityController<FileTypeListActivity> typeList = open(home.requireActivity(), FileTypeListActivity.class);
        FileTypeListActivity documents = typeList.get();
        // With no display folder yet the documents list shows its empty view, though Papers holds
        // files.
        LinkedApp.waitFor(() -> documents.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);

        // Adding a folder goes through the disk list, then that disk's folders where Papers is
        // ticked, then btn_select, which closes the folder screen.
        click(documents, R.id.tv_add_dir);
        SelectDiskActivity disks = next(documents, SelectDiskActivity.class);
        row(disks.findViewById(R.id.rv_store_path), 0).performClick();
        DiskSubDirActivity folders = next(disks, DiskSubDirActivity.class);
        RecyclerView list = folders.findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> texts(list, R.id.tv_file_name).contains("Papers"));
        row(list, texts(list, R.id.tv_file_name).indexOf("Papers")).findViewById(R.id.cb_select).performClick();
        click(folders, R.id.btn_select);
        LinkedApp.waitFor(folders::isFinishing);

        // Pausing and resuming the type list lets it load again, now showing the two files of
        // Papers.
        typeList.pause().resume();
        RecyclerView files = documents.findViewById(R.id.rv_file_list);
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("a.txt", "b.pdf")), new HashSet<>(texts(files, R.id.tv_file_name)));

        click(documents, R.id.toolbar_right_tv);
        DisplayFolderManagerActivity manager = next(documents, DisplayFolderManagerActivity.class);
        RecyclerView shown = manager.findViewById(R.id.rv_folder);
        LinkedApp.waitFor(() -> shown.getAdapter().getItemCount() == 1);
        // A long press on the folder and then tv_cancel removes it: the list empties and the
        // device's display_dirs no longer mentions this user.
        row(shown, 0).performLongClick();
        click(manager, R.id.tv_cancel);
        LinkedApp.waitFor(() -> shown.getAdapter().getItemCount() == 0);
        assertFalse(LinkedApp.device().state().array("display_dirs").toString().contains(LinkedApp.userId()));
    }

    @Test
    public void fileTypeListReloadAfterPagingShowsEachFileOnce() throws Exception {
        HomeFragment home = HomeScreens.start();
        // 51 files, one more than a page of fifty, go into Many, which is made a display folder by
        // sending add_dir straight to the device.
        for (int i = 0; i < 51; i++) {
            write(LinkedApp.disk(), String.format("Many/%02d.txt", i), "x");
        }
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatEditDisplayFolderJson("add_dir",
                new ArrayList<>(Collections.singletonList(new BatchArgBean(LinkedApp.DISK, "Many", 4)))));
        click(home, R.id.tv_type_file);
        FileTypeListActivity documents = next(home.requireActivity(), FileTypeListActivity.class);
        RecyclerView files = documents.findViewById(R.id.rv_file_list);
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() == 50);
        row(files, 0);
        // Scrolling far past the end asks for the second page, which holds only the 51st file.
        files.scrollBy(0, 1_000_000);
        LinkedApp.waitFor(() -> files.getAdapter().getItemCount() == 51);

        // A reload starts again from the first page instead of adding the last page once more.
        click(documents, R.id.iv_refresh);
        // Two seconds are given for the reload's answer; a count of fifty means only the first
        // page is listed.
        HomeScreens.idleFor(Duration.ofSeconds(2));
        assertEquals(50, files.getAdapter().getItemCount());
    }

    @Test
    public void recycleBinListsRestoresDeletesAndCleans() throws Exception {
        HomeFragment home = HomeScreens.start();
        for (String name : Arrays.asList("a.txt", "b.txt", "c.txt")) {
            write(LinkedApp.disk(), name, name);
        }
        // The three files go to the recycle bin through a message sent straight to the device;
        // c.txt, the last named, leaving the disk shows it was handled.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOpareteJson("recycle", LinkedApp.DISK,
                new String[]{"a.txt", "b.txt", "c.txt"}));
        LinkedApp.waitFor(() -> !new File(LinkedApp.disk(), "c.txt").exists());
        RecyclerView grid = (RecyclerView) HomeScreens.view(home, R.id.rv_module);
        // Row 6 of the home module grid opens the recycle bin.
        row(grid, 6).performClick();
        RecycleFileActivity bin = next(home.requireActivity(), RecycleFileActivity.class);
        RecyclerView list = bin.findViewById(R.id.rv_recycle);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A plain tap on a row shows the detail dialog tagged "img" instead of selecting the row.
        row(list, 0).performClick();
        LinkedApp.waitFor(() -> bin.getSupportFragmentManager().findFragmentByTag("img") instanceof DetailInfoDialog);

        // Restoring a.txt puts it back on the disk as a file and leaves two rows.
        select(list, "a.txt");
        click(bin, R.id.btn_recycle);
        click(dialog(bin.getSupportFragmentManager(), CommonConfirmDialog.class), R.id.btn_confirm);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(new File(LinkedApp.disk(), "a.txt").isFile());

        // Deleting b.txt from the bin removes it for good: one row left and no file on the disk.
        select(list, "b.txt");
        click(bin, R.id.btn_recycle_delete);
        click(dialog(bin.getSupportFragmentManager(), CommonConfirmDialog.class), R.id.btn_confirm);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(new File(LinkedApp.disk(), "b.txt").exists());

        // The toolbar's right button empties the bin after confirmation, and c.txt does not come
        // back to the disk.
        click(bin, R.id.toolbar_right_tv);
        click(dialog(bin.getSupportFragmentManager(), CommonConfirmDialog.class), R.id.btn_confirm);
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(new File(LinkedApp.disk(), "c.txt").exists());
    }

    private static void select(RecyclerView list, String name) {
        // The row is found by the position of its name among the tv_file_name texts and
        // long-pressed, which selects it.
        row(list, texts(list, R.id.tv_file_name).indexOf(name)).performLongClick();
        HomeScreens.idle();
    }

    /** Types the key and presses the keyboard's search. */
    private static void search(SearchActivity search, String key) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeScreens.idle();
    }
}
