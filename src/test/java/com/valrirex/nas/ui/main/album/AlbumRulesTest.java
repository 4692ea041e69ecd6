/*
 * Checks the rules the album jobs rest on, with the same helpers and the shared steps of
 * AlbumJobsTest: name checks on create, type filters and date views, deleting a file and an album,
 * keeping a chosen photo while another page loads, opening each file kind in its viewer, playing
 * videos in turn after the player returns from the background, and the cover crop when cancelled
 * and for a tall picture. Outcomes are read both from the screens and from the device's files and
 * album records.
 */
package com.valrirex.nas.ui.main.album;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.ui.MediaSupport;
import com.valrirex.nas.ui.clipimage.ClipImageActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.ImageDisplayActivity;
import com.valrirex.nas.ui.videoplayer.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valrirex.nas.ui.main.album.AlbumJobsTest.filter;
import static com.valrirex.nas.ui.main.album.AlbumJobsTest.menu;
import static com.valrirex.nas.ui.main.album.AlbumJobsTest.openAlbum;
import static com.valrirex.nas.ui.main.album.AlbumTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the album jobs rest on: the name rule, filters and date views, selection, deleting, the cover crop. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
    /**
     * The same dates as in AlbumJobsTest, in seconds.
     */
    private static final long MARCH_2023 = 1_678_400_000L;
    private static final long JULY_2024 = 1_719_800_000L;

    /** Empty names and names with other characters are refused, a taken one too; a shared album of Chinese name is made. */
    @Test
    public void albumNamesFollowTheRule() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        albumsTab(main).requireView().findViewById(R.id.floating_button).performClick();
        CreateAlbumActivity create = started(main, CreateAlbumActivity.class);
        EditText name = create.findViewById(R.id.et_album_name);
        View confirm = create.findViewById(R.id.toolbar_right_tv);

        // With the name empty, confirming gives the empty-name tip.
        confirm.performClick();
        assertEquals(create.getString(R.string.album_name_empty_tip), ShadowToast.getTextOfLatestToast());
        // "Trip 2!" is refused for its characters, while "旅行2024" later passes, so Chinese letters
        // and digits are allowed.
        name.setText("Trip 2!");
        confirm.performClick();
        assertEquals(create.getString(R.string.album_name_error_tip), ShadowToast.getTextOfLatestToast());
        name.setText("Trip");
        confirm.performClick();
        // Only the taken name is refused after a round trip to the device, so this toast is
        // awaited while the two before are read at once.
        LinkedApp.waitFor(() -> create.getString(R.string.create_exist).equals(ShadowToast.getTextOfLatestToast()));

        // Row 2 of the create list opens the album_type dialog, whose shared choice gives the new
        // album share_mode 1.
        tap(create.findViewById(R.id.rv_create_album), 2);
        dialog(create, "album_type").requireView().findViewById(R.id.fl_album_share).performClick();
        name.setText("旅行2024");
        confirm.performClick();
        started(create, AlbumDetailActivity.class);
        assertEquals(1, album("旅行2024").get("share_mode").getAsInt());
        // Two albums in all: the refused attempts stored nothing.
        assertEquals(2, LinkedApp.device().state().array("albums").size());
    }

    /** Photos only, then years; a year opens its months, and years can be chosen again; the day grid. */
    @Test
    public void filterAndDateViews() throws Exception {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, MARCH_2023);
        jpeg(new File(folder("Trip"), "c.jpg"), 60, 40, JULY_2024);
        Files.write(new File(folder("Trip"), "v.mp4").toPath(), new byte[64]);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 3);

        // Photos only in list view 3: the video is dropped and both photos stay.
        filter(detail, 1, 3);
        LinkedApp.waitFor(() -> names(detail).equals(Arrays.asList("a.jpg", "c.jpg")));
        RecyclerView list = detail.findViewById(R.id.rv_album_file);
        // View 1 groups by year, newest first, labelled with the year and 年.
        filter(detail, 1, 1);
        assertRows(list, R.id.tv_album_name, "2024年", "2023年");
        // Tapping the 2023 card switches the list to months of both years, so a year opens the
        // month view rather than narrowing to that year.
        rows(list, R.id.iv_cover).get(1).performClick();
        assertRows(list, R.id.tv_album_name, "2024年07月", "2023年03月");
        // Choosing years again from the sheet brings the year cards back.
        filter(detail, 1, 1);
        assertRows(list, R.id.tv_album_name, "2024年", "2023年");
        // View 0 is the day grid: one image cell per photo, two here.
        filter(detail, 1, 0);
        assertEquals(2, rows(list, R.id.riv_img).size());
    }

    /** A file chosen in the day grid is deleted for good; deleting the album for good removes it and its files. */
    @Test
    public void deleteFromDayGridAndDeleteAlbum() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // a.jpg is the newer, so it is first in the day grid.
        File a = jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, JULY_2024);
        File b = jpeg(new File(folder("Trip"), "b.jpg"), 60, 40, MARCH_2023);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 2);
        filter(detail, 0, 0);

        RecyclerView grid = detail.findViewById(R.id.rv_album_file);
        // Long press, normal item 4, then album_more item 2 is delete; ticking cb_delete asks for
        // the file to go from disk, which btn_move confirms.
        rows(grid, R.id.riv_img).get(0).performLongClick();
        tapInDialog(dialog(detail, "normal"), R.id.rv_add, 4);
        tapInDialog(dialog(detail, "album_more"), R.id.rv_add, 2);
        View sure = dialog(detail, null).requireView();
        ((CheckBox) sure.findViewById(R.id.cb_delete)).setChecked(true);
        sure.findViewById(R.id.btn_move).performClick();
        LinkedApp.waitFor(() -> !a.exists());
        // Only the chosen file is gone.
        assertTrue(b.exists());

        // Menu item 4 opens the delete choice, whose button is expected to read delete_mode_2;
        // pressing it removes the record and the album's files.
        menu(detail, 4, null);
        View choice = dialog(detail, null).requireView();
        assertEquals(detail.getString(R.string.delete_mode_2), ((TextView) choice.findViewById(R.id.btn_delete)).getText().toString());
        choice.findViewById(R.id.btn_delete).performClick();
        LinkedApp.waitFor(detail::isFinishing);
        assertNull(album("Trip"));
        assertFalse(b.exists());
    }

    /** A photo chosen in the day grid is still the one deleted after the album's next page has joined the grid. */
    @Test
    public void chosenPhotoStaysChosenWhenTheNextPageComes() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // The first page, newest first: 24 photos of 1 July 2024, 24 of 1 March 2024; the next
        // page's one photo, of 1 January 2023, makes a day that the grid lists before the others.
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < 49; i++) {
            // Subtracting i puts each day's photos newest first by index, so p24 is the newest of
            // 1 March.
            long day = i < 24 ? 1_719_835_200L : i < 48 ? 1_709_294_400L : 1_672_574_400L;
            photos.add(jpeg(new File(folder("Trip"), String.format("p%02d.jpg", i)), 8, 8, day - i));
        }
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 48);
        RecyclerView grid = detail.findViewById(R.id.rv_album_file);
        cell(grid, 1, 0).performLongClick();   // the newest photo of 1 March, p24
        // The operations sheet is kept open while the next page loads.
        DialogFragment operations = dialog(detail, "normal");
        NestedScrollView scroll = detail.findViewById(R.id.NestScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The newly loaded day is listed before the others, shifting positions in the grid; the
        // delete below must still act on p24.
        LinkedApp.waitFor(() -> names(detail).size() == 49);

        tapInDialog(operations, R.id.rv_add, 4);
        tapInDialog(dialog(detail, "album_more"), R.id.rv_add, 2);
        View sure = dialog(detail, null).requireView();
        ((CheckBox) sure.findViewById(R.id.cb_delete)).setChecked(true);
        sure.findViewById(R.id.btn_move).performClick();
        LinkedApp.waitFor(() -> !photos.get(24).exists());
        // The neighbours p23 and p48 are untouched.
        assertTrue(photos.get(23).exists() && photos.get(48).exists());
    }

    /** In a month's list each file opens in the viewer of its own kind. */
    @Test
    public void monthListOpensEachFileInItsViewer() throws Exception {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // Noon of 10 and 11 March 2023: the list's day sections come in the other order than the files.
        jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, 1_678_449_600L);
        File video = new File(folder("Trip"), "v.mp4");
        Files.write(video.toPath(), new byte[64]);
        // Milliseconds, one day after a.jpg.
        video.setLastModified(1_678_536_000_000L);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 2);
        // Month view; its one card opens the month's list.
        filter(detail, 0, 2);
        rows(detail.findViewById(R.id.rv_album_file), R.id.iv_cover).get(0).performClick();
        AlbumOneMonthActivity month = started(detail, AlbumOneMonthActivity.class);

        RecyclerView list = month.findViewById(R.id.rv_file_list);
        // shown lists names section by section as displayed, so shown.get(day) is the file in
        // cell(list, day, 0); each tap must open that same file.
        List<String> shown = sortedNames(list);
        List<String> opened = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            cell(list, day, 0).performClick();
            // The started intent carries the FileBean under file and names the viewer class it
            // opens.
            Intent intent = shadowOf(month).getNextStartedActivity();
            FileBean file = (FileBean) intent.getSerializableExtra("file");
            opened.add(file.getName() + " " + intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(
                shown.get(0) + " " + viewer(shown.get(0)), shown.get(1) + " " + viewer(shown.get(1))), opened);
    }

    /** The album's videos, played from the day grid, still play in turn after the player came back from the background. */
    @Test
    public void albumVideosPlayInTurnAfterThePlayerCameBackFromTheBackground() throws Exception {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        for (String name : new String[]{"a.webm", "b.webm"}) {
            File video = new File(folder("Trip"), name);
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), MediaSupport.webm(10));
            // The time minus the first letter's code, times 1000 for milliseconds: 'a' is smaller
            // than 'b', so a.webm is one second newer.
            video.setLastModified((JULY_2024 - name.charAt(0)) * 1000);   // a.webm the newer
        }
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 2);
        // Cell 0 of row 0 is a.webm, the newest.
        cell(detail.findViewById(R.id.rv_album_file), 0, 0).performClick();
        // The player is built from the intent the grid cell started.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        // Pausing, stopping, restarting and resuming stand for going to the background and back.
        player.pause().stop();
        player.restart().resume();
        player.get().findViewById(R.id.iv_play_next).performClick();
        // Gives the player time to act on next before the title is read.
        MediaSupport.run(500);
        // The title shows the file name, so b.webm here means next moved on in turn.
        assertEquals("b.webm", ((TextView) player.get().findViewById(R.id.toolbar_left_tv)).getText().toString());
    }

    /** A cancelled crop keeps the cover screen open; a tall picture is cropped to 3:2 across its width. */
    @Test
    public void coverCropCancelAndTallPicture() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // 300 by 900 is taller than 3:2, so the crop keeps the full width and a height of 300 × 2
        // / 3 = 200.
        jpeg(new File(folder("Trip"), "tall.jpg"), 300, 900, MARCH_2023);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 1);
        CreateAlbumActivity edit = menu(detail, 1, CreateAlbumActivity.class);
        tap(edit.findViewById(R.id.rv_create_album), 0);
        AlbumCoverSelectActivity covers = started(edit, AlbumCoverSelectActivity.class);
        RecyclerView files = covers.findViewById(R.id.rv_album_cover);
        LinkedApp.waitFor(() -> sortedNames(files).size() == 1);

        cell(files, 0, 0).performClick();
        ShadowActivity.IntentForResult toClip = shadowOf(covers).getNextStartedActivityForResult();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip.intent).setup().get();
        // Cancelling sends the crop's result back, and the cover screen must stay open to choose
        // again.
        clip.findViewById(R.id.cancel).performClick();
        shadowOf(covers).receiveResult(toClip.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertFalse(covers.isFinishing());

        cell(files, 0, 0).performClick();
        toClip = shadowOf(covers).getNextStartedActivityForResult();
        clip = clipped(toClip.intent);
        shadowOf(covers).receiveResult(toClip.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // A finished crop closes the cover screen, whose result carries the cropped file under
        // clip_path.
        assertTrue(covers.isFinishing());
        int[] size = size(new File(shadowOf(covers).getResultIntent().getStringExtra("clip_path")));
        assertEquals(300, size[0]);
        assertEquals(200, size[1]);
    }

    /**
     * The viewer a month-list file should start, chosen by extension: .mp4 to the video player,
     * anything else to the image viewer.
     */
    private static String viewer(String name) {
        return name.endsWith(".mp4") ? VideoPlayActivity.class.getName() : ImageDisplayActivity.class.getName();
    }
}
