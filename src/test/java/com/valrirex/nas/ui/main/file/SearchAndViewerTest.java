/*
 * Tests the current-folder search and the picture viewer, each started from a disk's file list.
 * The search helper opens the search screen from the list's toolbar and submits a key through the
 * keyboard's search action; the tests then read the result rows, switch type tabs and go back with
 * FilesSupport.back so the list resumes. The viewer test writes real JPEG pictures and checks its
 * favourite, original download and delete actions against the device's state and the disk.
 */
package com.valrirex.nas.ui.main.file;

import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static com.valrirex.nas.ui.MediaSupport.withText;
import static com.valrirex.nas.ui.main.file.FilesSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search in the current page and the image viewer, opened from a disk's file list. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndViewerTest {

    /**
     * Submits the key as the keyboard's search button would; results are not waited for here, so
     * callers wait on the result list.
     */
    private static SearchCurrentPageActivity search(FileListActivity list, String key) {
        list.findViewById(R.id.toolbar_right_tv2).performClick();
        SearchCurrentPageActivity search = next(list, SearchCurrentPageActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchesTheFolderByKeyAndTypeAndKeepsTheKey() {
        MainActivity main = filesTab();
        put("report.txt");
        put("reply.doc");
        put("repo.jpg");
        put("other.txt");
        FileListActivity list = openDisk(main, "sda1", 4);

        SearchCurrentPageActivity search = search(list, "rep");
        RecyclerView results = search.findViewById(R.id.rv_result);
        // The key "rep" matches three of the four names, checked in any order; tab 2 then keeps
        // only the picture, repo.jpg.
        LinkedApp.waitFor(() -> new HashSet<>(rows(results)).equals(new HashSet<>(Arrays.asList("report.txt", "reply.doc", "repo.jpg"))));
        ((TabLayout) search.findViewById(R.id.search_tab_layout)).getTabAt(2).select();
        LinkedApp.waitFor(() -> rows(results).equals(Arrays.asList("repo.jpg")));

        // After leaving the search and opening it again, the key shows in the tag_flow view, so it
        // was kept when searched.
        back(search, list);
        list.findViewById(R.id.toolbar_right_tv2).performClick();
        SearchCurrentPageActivity again = next(list, SearchCurrentPageActivity.class);
        assertNotNull(withText(again.findViewById(R.id.tag_flow), "rep"));
    }

    @Test
    public void imageViewerPagesTheFolderPicturesKeepsFavouriteOriginalAndDeletes() throws Exception {
        LinkedApp.allowAllFilesAccess();
        MainActivity main = filesTab();
        putPicture("pics/one.jpg", 8, 8, "Acme");
        putPicture("pics/two.jpg", 8, 8, "Acme");
        putPicture("pics/three.jpg", 8, 8, "Acme");
        put("pics/readme.txt");
        // Only pics is at the root, so one row; inside it the three pictures and the text file
        // make four.
        FileListActivity list = openDisk(main, "sda1", 1);
        RecyclerView files = list.findViewById(R.id.rv_file);
        tap(files, "pics");
        LinkedApp.waitFor(() -> rows(files).size() == 4);

        tap(files, "two.jpg");
        ImageDisplayActivity viewer = next(list, ImageDisplayActivity.class);
        // The viewer pages only the folder's three pictures, leaving out readme.txt.
        assertEquals(3, ((RecyclerView) viewer.findViewById(R.id.rv_photos)).getAdapter().getItemCount());

        viewer.findViewById(R.id.iv_fav).performClick();
        // The favourite is recorded by the device: the picture's path appears in its fav array.
        LinkedApp.waitFor(() -> LinkedApp.device().state().array("fav").toString().contains("pics/two.jpg"));

        viewer.findViewById(R.id.tv_display_origin).performClick();
        File download = new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.app_name) + "/download");
        // The original is saved in the download folder named after the app on external storage;
        // file names are matched by their ending only.
        LinkedApp.waitFor(() -> download.list() != null && Arrays.stream(download.list()).anyMatch(name -> name.endsWith("two.jpg")));

        // Deleting removes the picture from the disk, puts its path in the device's recycle list
        // and closes the viewer.
        viewer.findViewById(R.id.iv_delete).performClick();
        dialog(viewer).findViewById(R.id.btn_move).performClick();
        LinkedApp.waitFor(viewer::isFinishing);
        assertFalse(new File(LinkedApp.disk(), "pics/two.jpg").exists());
        assertTrue(LinkedApp.device().state().array("recycle").toString().contains("pics/two.jpg"));
    }
}
