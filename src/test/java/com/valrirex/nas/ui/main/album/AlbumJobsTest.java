/*
 * Drives the albums screens end to end, one test per user job, under Robolectric against the
 * device the app talks to, whose files and album records the tests read directly. Each test opens
 * the main screen with AlbumTests.start, seeds albums and files with givenAlbum and jpeg, then
 * clicks through the screens and checks both what they show and what the device stored. Work that
 * finishes later is awaited by polling a condition with LinkedApp.waitFor. The three static steps
 * at the end, openAlbum, menu and filter, are reused by AlbumRulesTest, so their positions and
 * indexes mean the same in both files.
 */
package com.valrirex.nas.ui.main.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.clipimage.ClipImageActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.home.FileTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valrirex.nas.LinkedApp.comeBack;
import static com.valrirex.nas.ui.main.album.AlbumTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The albums tab of the connected app, its screens and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    /**
     * Dates handed to jpeg, in seconds: the video test in AlbumRulesTest multiplies JULY_2024 by
     * 1000 for setLastModified. Tests add small offsets to them, such as 86_400 for one day, to
     * get distinct files in the same month.
     */
    private static final long MARCH_2023 = 1_678_400_000L;
    private static final long JULY_2024 = 1_719_800_000L;

    /** All, mine, shared and backup albums, hidden ones left out; grid or list, kept. */
    @Test
    public void albumListShowsEachKindAndKeepsListView() {
        MainActivity main = AlbumTests.start();
        String me = LinkedApp.userId();
        givenAlbum("Trip", me, 0, "{}");
        jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, MARCH_2023);
        // Family belongs to another user and is given 1 as its third argument; it is the only row
        // expected under the shared filter below.
        givenAlbum("Family", "friend", 1, "{}");
        // The backup_mode and app_id extras make Pixel the only row under the backup filter,
        // though it is still listed under All.
        givenAlbum("Pixel", me, 0, "{\"backup_mode\":1,\"app_id\":\"Pixel\"}");
        // Secret carries hint set for the current user, so it is expected in none of the rows
        // asserted in this test.
        givenAlbum("Secret", me, 0, "{\"hint\":1,\"hint_user\":\"" + me + "\"}");

        View tab = albumsTab(main).requireView();
        RecyclerView list = tab.findViewById(R.id.rv_album_list);
        assertRows(list, R.id.tv_album_name, "Trip", "Family", "Pixel");
        // Counts follow the order of the names: only Trip was given a file.
        assertRows(list, R.id.tv_file_count, "1", "0", "0");
        tab.findViewById(R.id.album_share).performClick();
        assertRows(list, R.id.tv_album_name, "Family");
        tab.findViewById(R.id.album_backup).performClick();
        assertRows(list, R.id.tv_album_name, "Pixel");
        // Only Trip shows under the my filter, so Pixel, though owned by the same user, is kept
        // under backup alone.
        tab.findViewById(R.id.album_my).performClick();
        assertRows(list, R.id.tv_album_name, "Trip");

        // iv_vison switches the grid to a list; the layout manager no longer being a
        // GridLayoutManager is what the test takes as list mode.
        tab.findViewById(R.id.iv_vison).performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        // Leaves for the first bottom tab; albumsTab then yields the albums tab again, and its
        // list is looked up anew rather than reusing the old view.
        main.findViewById(R.id.main_bottom_menu_1).performClick();
        // An always-true condition is used only for the work waitFor runs before testing it,
        // letting the tab switch settle before the list is read.
        LinkedApp.waitFor(() -> true);
        RecyclerView again = albumsTab(main).requireView().findViewById(R.id.rv_album_list);
        assertFalse(again.getLayoutManager() instanceof GridLayoutManager);
        assertRows(again, R.id.tv_album_name, "Trip", "Family", "Pixel");
    }

    /** A new album named, its cover picked on the phone and uploaded; then renamed. */
    @Test
    public void createAlbumWithCoverThenEditIt() throws Exception {
        MainActivity main = AlbumTests.start();
        View tab = albumsTab(main).requireView();
        // No album is seeded, so the empty view shows before anything is created.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_empty).getVisibility());
        tab.findViewById(R.id.floating_button).performClick();
        CreateAlbumActivity create = started(main, CreateAlbumActivity.class);
        ((EditText) create.findViewById(R.id.et_album_name)).setText("Trip");
        // Row 0 of the create screen's list is the cover choice; here it leads to picking a photo
        // on the phone.
        tap(create.findViewById(R.id.rv_create_album), 0);
        // 300 by 200 pixels; the stored cover is expected to be byte-identical to this file, so
        // nothing on this path re-encodes it.
        File photo = jpeg(new File(create.getExternalFilesDir(null), "DCIM/cover.jpg"), 300, 200, MARCH_2023);
        pickPhotos(create, 1, photo);
        // Confirming creates the album and opens its detail screen from the create screen.
        create.findViewById(R.id.toolbar_right_tv).performClick();

        AlbumDetailActivity detail = started(create, AlbumDetailActivity.class);
        assertEquals("Trip", ((TextView) detail.findViewById(R.id.tv_album_name)).getText().toString());
        // album reads the stored record by name; the rename check below relies on it giving null
        // once the name is gone.
        JsonObject album = album("Trip");
        assertEquals(LinkedApp.userId(), album.get("owner").getAsString());
        assertEquals(0, album.get("share_mode").getAsInt());
        assertTrue(folder("Trip").isDirectory());
        // The cover is stored in the device's covers folder under the disk name and the album's id
        // rather than its name.
        File cover = new File(LinkedApp.device().systemDir("covers"), LinkedApp.DISK + "/" + album.get("album_id").getAsString() + ".jpg");
        // The upload finishes later; waiting until the lengths match avoids comparing a partly
        // written file.
        LinkedApp.waitFor(() -> cover.length() == photo.length());
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cover.toPath())));

        // Menu item 1 reopens CreateAlbumActivity for editing the album.
        CreateAlbumActivity edit = menu(detail, 1, CreateAlbumActivity.class);
        ((EditText) edit.findViewById(R.id.et_album_name)).setText("Holiday");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        started(edit, AlbumDetailActivity.class);
        // Renaming drops the record under the old name while the album_id stays the same and the
        // folder follows the new name.
        assertNull(album("Trip"));
        assertEquals(album.get("album_id"), album("Holiday").get("album_id"));
        assertTrue(folder("Holiday").isDirectory());
    }

    /** The album's files and counts, a phone photo uploaded into it, filtered to videos. */
    @Test
    public void albumDetailListsUploadsAndFiltersFiles() throws Exception {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, MARCH_2023);
        // Sixty-four zero bytes under an .mp4 name are enough for the album to count the file as a
        // video.
        Files.write(new File(folder("Trip"), "b.mp4").toPath(), new byte[64]);

        AlbumDetailActivity detail = openAlbum(main, 0);
        TextView count = detail.findViewById(R.id.tv_file_count);
        // Matching only the end of the count text skips whatever precedes the photo and video
        // totals.
        LinkedApp.waitFor(() -> count.getText().toString().endsWith("1 photos, 1 videos"));
        assertEquals(Arrays.asList("a.jpg", "b.mp4"), names(detail));

        detail.findViewById(R.id.floating_button).performClick();
        // Row 0 of the upload type list uploads from the phone; row 2 of the same list picks NAS
        // files in a later test.
        tapInDialog(dialog(detail, null), R.id.rv_upload_type, 0);
        File photo = jpeg(new File(detail.getExternalFilesDir(null), "DCIM/c.jpg"), 80, 60, JULY_2024);
        pickPhotos(detail, 1, photo);
        File uploaded = new File(folder("Trip"), "c.jpg");
        LinkedApp.waitFor(() -> uploaded.length() == photo.length());
        // onRefresh reloads the album so the count can include the uploaded file.
        detail.onRefresh();
        LinkedApp.waitFor(() -> count.getText().toString().endsWith("2 photos, 1 videos"));

        // Type 2 keeps videos only; date view 3 is the plain list that names reads, as
        // filterAndDateViews also uses it.
        filter(detail, 2, 3);
        LinkedApp.waitFor(() -> names(detail).equals(Collections.singletonList("b.mp4")));
    }

    /** A hidden album leaves the list, shows in the manager's hidden albums, and comes back. */
    @Test
    public void hiddenAlbumIsManagedAndShownAgain() {
        MainActivity main = AlbumTests.start();
        String me = LinkedApp.userId();
        givenAlbum("Trip", me, 0, "{}");
        givenAlbum("Secret", me, 0, "{\"hint\":1,\"hint_user\":\"" + me + "\"}");
        AlbumDetailActivity detail = openAlbum(main, 0);
        // Menu item 3 hides the album, after which the detail screen closes itself.
        menu(detail, 3, null);
        LinkedApp.waitFor(detail::isFinishing);
        assertEquals(1, album("Trip").get("hint").getAsInt());

        // Back on the main screen, the tab turns empty because both seeded albums are now hidden.
        comeBack(main);
        View tab = albumsTab(main).requireView();
        LinkedApp.waitFor(() -> tab.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_album_manager).performClick();
        AlbumManagerActivity manager = started(main, AlbumManagerActivity.class);
        // The hidden count is 2: Trip, just hidden, and Secret, seeded hidden.
        assertEquals(manager.getString(R.string.hint_album_count, 2),
                ((TextView) manager.findViewById(R.id.tv_personal_hint_count)).getText().toString());
        manager.findViewById(R.id.rl_hint_album).performClick();
        AlbumHintManagerActivity hidden = started(manager, AlbumHintManagerActivity.class);
        RecyclerView list = hidden.findViewById(R.id.rv_hint_manager);
        assertRows(list, R.id.tv_album_name, "Trip", "Secret");
        // Tapping the check of row 1 unhides Secret: it leaves the hidden list and its stored hint
        // returns to 0.
        rows(list, R.id.iv_check).get(1).performClick();
        assertRows(list, R.id.tv_album_name, "Trip");
        assertEquals(0, album("Secret").get("hint").getAsInt());
    }

    /** The month view's card of a month opens that month's files. */
    @Test
    public void monthCardOpensTheFilesOfThatMonth() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        jpeg(new File(folder("Trip"), "a.jpg"), 60, 40, MARCH_2023);
        // One day later in seconds, still in the same month as a.jpg; c.jpg falls in another
        // month, so two month cards are expected.
        jpeg(new File(folder("Trip"), "b.jpg"), 60, 40, MARCH_2023 + 86_400);
        jpeg(new File(folder("Trip"), "c.jpg"), 60, 40, JULY_2024);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 3);

        // Date view 2 shows one card per month.
        filter(detail, 0, 2);
        RecyclerView months = detail.findViewById(R.id.rv_album_file);
        assertEquals(2, texts(months, R.id.tv_album_name).size());
        // Card 1 is the older month, since cards run newest first, as the year and month labels
        // checked in AlbumRulesTest show.
        String march = texts(months, R.id.tv_album_name).get(1);
        rows(months, R.id.iv_cover).get(1).performClick();
        AlbumOneMonthActivity month = started(detail, AlbumOneMonthActivity.class);
        // The month screen's title must equal the label of the card that opened it.
        assertEquals(march, ((TextView) month.findViewById(R.id.toolbar_left_tv)).getText().toString());
        List<String> files = sortedNames(month.findViewById(R.id.rv_file_list));
        // Sorted because the month screen groups files by day, not by name.
        Collections.sort(files);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), files);
    }

    /** An album longer than one page, scrolled to its end and come back to, lists each file once. */
    @Test
    public void albumScrolledToItsEndAndComeBackToListsEachFileOnce() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        List<String> all = new ArrayList<>();
        // Sixty photos, one second apart, more than the first page of 48 holds.
        for (int i = 0; i < 60; i++) {
            all.add(jpeg(new File(folder("Trip"), String.format("p%02d.jpg", i)), 8, 8, MARCH_2023 + i).getName());
        }
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 48);
        NestedScrollView scroll = detail.findViewById(R.id.NestScrollView);
        // Scrolling to the bottom of the scroll view's content asks for the next page, which
        // brings the count to 60.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        LinkedApp.waitFor(() -> names(detail).size() == 60);

        // Coming back reloads the first page; waiting for the count to leave 60 catches that
        // reload before scrolling.
        comeBack(detail);
        LinkedApp.waitFor(() -> names(detail).size() != 60);
        // Back to the top, a turn to settle, then to the end again, so the second page is asked
        // for anew after the reload.
        scroll.scrollTo(0, 0);
        LinkedApp.waitFor(() -> true);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        LinkedApp.waitFor(() -> names(detail).size() != 48);
        // After reload and paging, each of the sixty names must appear exactly once and in the
        // same order as the untouched listing gives them.
        assertEquals(all, names(detail));
    }

    /** NAS files picked elsewhere join an album chosen in the album picker. */
    @Test
    public void nasFilesAreAddedToAnAlbum() {
        AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // The photo sits on the NAS disk outside any album folder.
        jpeg(new File(LinkedApp.disk(), "Photos/x.jpg"), 60, 40, MARCH_2023);
        // The picker is started directly with the extras it reads: the chosen paths, relative to
        // the disk, and the disk name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPathSelectActivity.class)
                .putExtra("paths", new String[]{"/Photos/x.jpg"}).putExtra("disk", LinkedApp.DISK);
        AlbumPathSelectActivity select = Robolectric.buildActivity(AlbumPathSelectActivity.class, intent).setup().get();
        RecyclerView albums = select.findViewById(R.id.rv_album_personal);
        assertRows(albums, R.id.tv_album_name, "Trip");
        tap(albums, 0);
        AddToAlbumActivity add = started(select, AddToAlbumActivity.class);
        // The empty view showing is taken as the add screen having loaded the still empty album
        // before confirming.
        LinkedApp.waitFor(() -> add.findViewById(R.id.tv_album_empty).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.tv_confirm).performClick();
        LinkedApp.waitFor(add::isFinishing);
        // The album record lists the added file by its disk path.
        assertEquals("/Photos/x.jpg", album("Trip").getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString());
    }

    /** NAS photos picked from the album's + join it; picked again, the device's answer that they are there shows. */
    @Test
    public void nasPhotosPickedInTheAlbumJoinItAndAgainAreAlreadyThere() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        jpeg(new File(LinkedApp.disk(), "Photos/x.jpg"), 60, 40, MARCH_2023);
        jpeg(new File(LinkedApp.disk(), "Photos/y.jpg"), 60, 40, JULY_2024);
        AlbumDetailActivity detail = openAlbum(main, 0);
        // Two rounds: the first adds both photos and expects the success toast, the second picks
        // the same photos and expects the toast that they already exist.
        for (int reply : new int[]{R.string.create_success, R.string.create_exist}) {
            detail.findViewById(R.id.floating_button).performClick();
            tapInDialog(dialog(detail, null), R.id.rv_upload_type, 2);
            // Peeked, not taken, so started can still claim it; it is kept to deliver the picker's
            // result against later.
            Intent toPicker = shadowOf(detail).peekNextStartedActivity();
            FileTypeListActivity picker = started(detail, FileTypeListActivity.class);
            RecyclerView files = picker.findViewById(R.id.rv_file_list);
            // The NAS file list loads later, so select-all waits for at least one row.
            LinkedApp.waitFor(() -> files.getAdapter().getItemCount() > 0);
            picker.findViewById(R.id.tv_select_all).performClick();
            picker.findViewById(R.id.tv_add_confirm).performClick();
            // Back on the album first, as on a phone: its handler takes the device's reply.
            comeBack(detail);
            // Robolectric does not route an activity result back by itself, so the picker's result
            // is handed to the album screen here.
            shadowOf(detail).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            LinkedApp.waitFor(() -> detail.getString(reply).equals(ShadowToast.getTextOfLatestToast()));
        }
        String added = album("Trip").getAsJsonArray("files").toString();
        // Both photos are in the album after both rounds.
        assertTrue(added.contains("Photos/x.jpg") && added.contains("Photos/y.jpg"));
    }

    /** A file set as the cover from its menu; then a cover chosen in the album's edit, cropped to 3:2 and uploaded. */
    @Test
    public void coverFromAlbumFileIsCroppedToThreeByTwo() {
        MainActivity main = AlbumTests.start();
        // givenAlbum returns the album's id, used below to find its cover file.
        String id = givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        // 600 by 300 is 2:1, wider than 3:2, so a 3:2 crop keeps the full height and trims the
        // width: 300 × 3 / 2 = 450.
        jpeg(new File(folder("Trip"), "wide.jpg"), 600, 300, MARCH_2023);
        AlbumDetailActivity detail = openAlbum(main, 0);
        LinkedApp.waitFor(() -> names(detail).size() == 1);
        // The file made the cover from its More menu first; the album edited after keeps its name.
        filter(detail, 0, 0);
        // Long press opens the normal sheet; its item 4 opens album_more, whose item 3 sets the
        // file as cover, which the record's cover_path then shows.
        rows(detail.findViewById(R.id.rv_album_file), R.id.riv_img).get(0).performLongClick();
        tapInDialog(dialog(detail, "normal"), R.id.rv_add, 4);
        tapInDialog(dialog(detail, "album_more"), R.id.rv_add, 3);
        LinkedApp.waitFor(() -> album("Trip").has("cover_path"));
        CreateAlbumActivity edit = menu(detail, 1, CreateAlbumActivity.class);
        // The edit screen still shows the album's name after the cover was set from the file.
        assertEquals("Trip", ((EditText) edit.findViewById(R.id.et_album_name)).getText().toString());
        tap(edit.findViewById(R.id.rv_create_album), 0);
        Intent toCovers = shadowOf(edit).peekNextStartedActivity();
        AlbumCoverSelectActivity covers = started(edit, AlbumCoverSelectActivity.class);
        RecyclerView files = covers.findViewById(R.id.rv_album_cover);
        LinkedApp.waitFor(() -> sortedNames(files).size() == 1);
        // The one cell of the cover list, the wide photo, starts the crop screen for a result.
        cell(files, 0, 0).performClick();

        ShadowActivity.IntentForResult toClip = shadowOf(covers).getNextStartedActivityForResult();
        ClipImageActivity clip = clipped(toClip.intent);
        // Results go back innermost first: the crop's to the cover screen, then the cover screen's
        // own to the edit screen, before the edit is confirmed.
        shadowOf(covers).receiveResult(toClip.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        shadowOf(edit).receiveResult(toCovers, shadowOf(covers).getResultCode(), shadowOf(covers).getResultIntent());
        edit.findViewById(R.id.toolbar_right_tv).performClick();

        File cover = new File(LinkedApp.device().systemDir("covers"), LinkedApp.DISK + "/" + id + ".jpg");
        LinkedApp.waitFor(() -> cover.length() > 0);
        // size gives width then height, as the tall picture test also shows; the expected 450 by
        // 300 is the 3:2 crop of the 600 by 300 photo.
        int[] size = size(cover);
        assertEquals(300, size[1]);
        assertEquals(450, size[0]);
    }

    /** The personal album list, come back to from an album, shows an album made meanwhile on the device. */
    @Test
    public void personalAlbumListComeBackToShowsAnAlbumMadeMeanwhile() {
        MainActivity main = AlbumTests.start();
        givenAlbum("Trip", LinkedApp.userId(), 0, "{}");
        AlbumFragmentCloud2 tab = albumsTab(main);
        assertRows(tab.requireView().findViewById(R.id.rv_album_list), R.id.tv_album_name, "Trip");
        // The tab's "more" of personal albums: its click handler, the tab's layout having no such view.
        View more = new View(main);
        more.setId(R.id.tv_personal_more);
        tab.onClick(more);
        // The click starts the list screen later, so the test polls the started-intent queue until
        // it appears.
        LinkedApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toList = shadowOf(main).getNextStartedActivity();
        // A phone hands the screen a copy of the list, not the tab's own (which JsonUtils refills in place).
        toList.putExtra("list", new ArrayList<>((ArrayList<?>) toList.getSerializableExtra("list")));
        // The personal list screen is built straight from the taken intent.
        AlbumForPersonalActivity personal = Robolectric.buildActivity(AlbumForPersonalActivity.class, toList).setup().get();
        RecyclerView list = personal.findViewById(R.id.rv_personal);
        assertRows(list, R.id.tv_album_name, "Trip");
        tap(list, 0);
        started(personal, AlbumDetailActivity.class);
        // Holiday is made on the device while the album screen is in front.
        givenAlbum("Holiday", LinkedApp.userId(), 0, "{}");
        comeBack(personal);
        // The intent's list held only Trip, so Holiday showing proves the screen reloads from the
        // device on coming back.
        assertRows(list, R.id.tv_album_name, "Trip", "Holiday");
    }

    // ---- steps ----

    /** Taps the album at position in the albums tab; returns the album screen it opens. */
    static AlbumDetailActivity openAlbum(MainActivity main, int position) {
        RecyclerView list = albumsTab(main).requireView().findViewById(R.id.rv_album_list);
        // Albums load later, so the tap waits until the list has a row at that position.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() > position);
        tap(list, position);
        return started(main, AlbumDetailActivity.class);
    }

    /** Chooses item position of the album screen's menu; returns what it starts (when type is given). */
    static <T extends Activity> T menu(AlbumDetailActivity detail, int position, Class<T> type) {
        detail.findViewById(R.id.toolbar_right_tv).performClick();
        tapInDialog(dialog(detail, null), R.id.rv_add, position);
        // A null type skips fetching a started screen, for items that close the screen or open a
        // dialog instead.
        return type == null ? null : started(detail, type);
    }

    /** Picks the file type (0 all, 1 photos, 2 videos) and date view in the filter sheet and confirms. */
    static void filter(AlbumDetailActivity detail, int type, int date) {
        detail.findViewById(R.id.tv_file_filter).performClick();
        View sheet = dialog(detail, null).requireView();
        tap(sheet.findViewById(R.id.rv_type), type);
        tap(sheet.findViewById(R.id.rv_date), date);
        sheet.findViewById(R.id.btn_confirm).performClick();
        // A single waitFor turn lets the list settle into the chosen view before callers read it.
        LinkedApp.waitFor(() -> true);
    }
}
