/*
 * Opens VideoPlayActivity from the app's file list and from the recent uploads screen, using a
 * folder of three WebM videos of 30, 20 and 10 seconds put on the device through MediaSupport.
 * Each video has its own length, so playing() tells which one the player holds by its duration,
 * and title() reads the name in the toolbar. next() waits until the activity's private playList,
 * read by reflection, has all three entries. The tests cover next and previous, the list dialog, a
 * chosen speed kept across videos and activities, and a pause by hand that survives the activity
 * being paused and resumed.
 */
package com.valrirex.nas.ui.videoplayer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.ui.MediaSupport;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.home.LastUploadImageMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The video player, opened where the app lists videos of the device, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void tappedVideoPlaysFromTheDeviceNextPlaysTheFolderNextAndDetailsDescribeIt() {
        VideoPlayActivity screen = MediaSupport.start(MediaSupport.tapFile(movies(), "a.webm"), VideoPlayActivity.class);
        VideoView video = screen.findViewById(R.id.video_play_view);
        // 30_000 ms is a.webm's length, so this confirms the tapped file is the one playing.
        playing(video, 30_000);
        assertEquals("a.webm", title(screen));

        // Next follows the folder, so b.webm, at 20 s, comes after a.webm.
        next(screen);
        playing(video, 20_000);
        assertEquals("b.webm", title(screen));

        screen.findViewById(R.id.tv_list_select).performClick();
        // Selecting the dialog's tab at index 1 fills it asynchronously, hence the wait for text
        // with webm before looking for an entry with b.
        View dialog = MediaSupport.dialog(screen);
        ((TabLayout) dialog.findViewById(R.id.tab_list)).getTabAt(1).select();
        LinkedApp.waitFor(() -> MediaSupport.withText(dialog, "webm") != null);
        assertNotNull(MediaSupport.withText(dialog, "b"));
    }

    @Test
    public void chosenSpeedIsKeptAndAHandPauseOutlastsLeavingThePlayer() {
        FileListActivity folder = movies();
        // The controller is kept so that the test can drive the activity's lifecycle itself later
        // on.
        ActivityController<VideoPlayActivity> first = Robolectric.buildActivity(VideoPlayActivity.class,
                MediaSupport.tapFile(folder, "a.webm")).setup();
        VideoPlayActivity screen = first.get();
        VideoView video = screen.findViewById(R.id.video_play_view);
        playing(video, 30_000);
        // The 1.5x choice applies at once and, as checked after next, carries over to b.webm.
        speed(screen, "1.5x");
        assertEquals(1.5f, video.getSpeed(), 0);
        next(screen);
        playing(video, 20_000);
        assertEquals(1.5f, video.getSpeed(), 0);

        // A pause by hand, then the activity paused and resumed as when leaving and coming back;
        // after a second of running it must still be paused, so resuming does not restart it.
        screen.findViewById(R.id.iv_play_pause).performClick();
        first.pause().resume();
        MediaSupport.run(1000);
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        // Changing speed while paused is refused with the play_on_pause_tip toast, which leaves
        // 1.5x as the chosen speed.
        speed(screen, "0.5x");
        assertEquals(screen.getString(R.string.play_on_pause_tip), ShadowToast.getTextOfLatestToast());
        first.pause().stop().destroy();

        // A new player for a.webm starts at 1.5x, so the choice outlives the destroyed activity.
        VideoPlayActivity again = MediaSupport.start(MediaSupport.tapFile(folder, "a.webm"), VideoPlayActivity.class);
        VideoView video2 = again.findViewById(R.id.video_play_view);
        playing(video2, 30_000);
        assertEquals(1.5f, video2.getSpeed(), 0);
    }

    @Test
    public void nextFromAVideoOfTheRecentUploadsPlaysTheOneAfterIt() {
        // Called for the videos it puts on the device; its file list is not used here.
        movies();
        ArrayList<FileBean> uploads = new ArrayList<>();
        for (String name : new String[]{"a.webm", "b.webm", "c.webm"}) {
            FileBean upload = new FileBean();   // as a recently_uploaded reply gives it: dir holds the path
            upload.setRootPath(LinkedApp.DISK);
            upload.setDir("movies/" + name);
            upload.setName(name);
            uploads.add(upload);
        }
        LastUploadImageMoreActivity more = Robolectric.buildActivity(LastUploadImageMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LastUploadImageMoreActivity.class)
                        .putExtra("date", "2026-12-01").putExtra("list", uploads)).setup().get();
        RecyclerView tiles = more.findViewById(R.id.rv_upload_sub);
        LinkedApp.waitFor(() -> tiles.getChildCount() == 3);
        // Tile 1 is b.webm, whose 20 s length confirms it is playing; next must then reach c.webm
        // at 10 s.
        tiles.getChildAt(1).performClick();
        VideoPlayActivity screen = MediaSupport.start(shadowOf(more).getNextStartedActivity(), VideoPlayActivity.class);
        VideoView video = screen.findViewById(R.id.video_play_view);
        playing(video, 20_000);

        screen.findViewById(R.id.iv_play_next).performClick();
        playing(video, 10_000);
        assertEquals("c.webm", title(screen));
    }

    /** Previous, pressed before the folder's play list has come, stays on the tapped video. */
    @Test
    public void previousBeforeTheFolderListHasComeStaysOnTheTappedVideo() {
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class,
                MediaSupport.tapFile(movies(), "b.webm")).create().start();   // the list is asked for on resume
        VideoPlayActivity screen = player.get();
        // Previous is tapped while the player is only created and started, before the list is
        // asked for; after half a second the title must still be b.webm.
        screen.findViewById(R.id.iv_play_last).performClick();
        MediaSupport.run(500);
        assertEquals("b.webm", title(screen));

        // Completing the lifecycle starts playback, which must still be b.webm at 20 s.
        player.postCreate(null).resume().visible();
        VideoView video = screen.findViewById(R.id.video_play_view);
        playing(video, 20_000);
        assertEquals("b.webm", title(screen));
    }

    /** The connected app's file list of a folder of three videos. */
    private static FileListActivity movies() {
        MainActivity main = MediaSupport.connect();
        MediaSupport.put("movies/a.webm", MediaSupport.webm(30));
        MediaSupport.put("movies/b.webm", MediaSupport.webm(20));
        MediaSupport.put("movies/c.webm", MediaSupport.webm(10));
        return MediaSupport.openFolder(main, "movies");
    }

    /** Waits for the folder's play list, then taps next. */
    private static void next(VideoPlayActivity screen) {
        // A size of 3 means the folder's list has arrived, so next has a video to move to.
        LinkedApp.waitFor(() -> ReflectionHelpers.<List<?>>getField(screen, "playList").size() == 3);
        screen.findViewById(R.id.iv_play_next).performClick();
    }

    private static void speed(VideoPlayActivity screen, String speed) {
        // tv_speed_time opens a dialog, and its option with that text, for example "1.5x", is
        // tapped.
        screen.findViewById(R.id.tv_speed_time).performClick();
        MediaSupport.tap(MediaSupport.dialog(screen), speed);
    }

    /** Lets the player run until it plays a stream of that length. */
    private static void playing(VideoView video, long duration) {
        // Runs the app in steps of 100 ms, at most 100 of them, until the player plays a stream of
        // that duration; the asserts below then report the state or length it stopped at.
        for (int i = 0; i < 100 && !(video.getCurrentPlayState() == VideoView.STATE_PLAYING && video.getDuration() == duration); i++) {
            MediaSupport.run(100);
        }
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        assertEquals(duration, video.getDuration());
    }

    private static String title(VideoPlayActivity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_left_tv)).getText().toString();
    }
}
