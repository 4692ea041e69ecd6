/*
 * Drives the music player through a device folder that holds three songs of 60, 40 and 20 seconds,
 * so the player's duration alone tells which song is playing (a.mp3 60 000 ms, b.mp3 40 000, c.mp3
 * 20 000). Before each test the streaming player is set up, the service's MediaPlayer is taken,
 * the shared audio list is emptied and the "music" folder is opened. Each test then taps a song
 * through player, which waits until playback has begun and the list holds all three songs. plays
 * checks a song by waiting on the player's duration and then reading the title the screen shows.
 */
package com.valrirex.nas.ui.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.ui.MediaSupport;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music player, opened from a folder of the device, and the rules it plays by. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * The service's MediaPlayer, read once before each test; its duration identifies the current
     * song.
     */
    private MediaPlayer player;
    private FileListActivity folder;

    @Before
    public void songsInAFolder() {
        MediaSupport.streamPlayer();
        player = MediaSupport.musicService().getmPlayer();
        // The list is shared state, so it is emptied here; otherwise the wait in player for
        // exactly three entries could count songs left from another test.
        MyApplication.audioList.clear();
        MainActivity main = MediaSupport.connect();
        // The wav lengths in seconds become the durations checked later in milliseconds, and being
        // all different they name the song.
        MediaSupport.put("music/a.mp3", MediaSupport.wav(60));
        MediaSupport.put("music/b.mp3", MediaSupport.wav(40));
        MediaSupport.put("music/c.mp3", MediaSupport.wav(20));
        folder = MediaSupport.openFolder(main, "music");
    }

    @Test
    public void tappedSongPlaysFromTheDeviceNextPlaysTheNextSongAndItCanBeMadeAFavourite() {
        MusicPlayerActivity screen = open("a.mp3");
        assertEquals("a.mp3", name(screen));
        assertEquals(60_000, player.getDuration());

        screen.findViewById(R.id.iv_play_next).performClick();
        plays(screen, "b.mp3", 40_000);

        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // The favourite state is read from the resource the toolbar button's background was
        // created from, and polled because it changes only after the click is handled.
        LinkedApp.waitFor(() -> R.mipmap.icon_fav_focus == background(screen.findViewById(R.id.toolbar_right_tv)));
    }

    @Test
    public void previousFromTheFirstSongWrapsToTheLastAndNextWrapsBack() {
        MusicPlayerActivity screen = open("a.mp3");
        // From the first of three songs, previous wraps round to the third, c.mp3; next from c.mp3
        // wraps back to a.mp3.
        screen.findViewById(R.id.iv_play_last).performClick();
        plays(screen, "c.mp3", 20_000);
        screen.findViewById(R.id.iv_play_next).performClick();
        plays(screen, "a.mp3", 60_000);
    }

    @Test
    public void playModeIsKeptAndDecidesWhatFollowsTheEndOfASong() {
        ActivityController<MusicPlayerActivity> first = player("c.mp3");
        // Advancing 20 000 ms plays c.mp3, the last song, to its end; under the default list loop
        // the first song, a.mp3, follows.
        MediaSupport.run(20_000);
        plays(first.get(), "a.mp3", 60_000);   // list loop (the default): after the last, the first

        first.get().findViewById(R.id.iv_play_mode).performClick();
        // One click of the mode button has chosen in-order play; the screen is then torn down in
        // lifecycle order, so the screen opened next must get the mode that was kept.
        first.pause().stop().destroy();
        MusicPlayerActivity screen = open("c.mp3");   // in order, as chosen on the last screen
        // 20 100 ms runs just past the 20 s song; in order, nothing follows the last song, so the
        // player stops and the title stays c.mp3.
        MediaSupport.run(20_100);
        assertFalse(player.isPlaying());
        assertEquals("c.mp3", name(screen));

        // A second click moves on to repeat one; after previous and another 20 100 ms, the 20 s
        // song c.mp3 is expected to be playing.
        screen.findViewById(R.id.iv_play_mode).performClick();
        screen.findViewById(R.id.iv_play_last).performClick();
        MediaSupport.run(20_100);
        plays(screen, "c.mp3", 20_000);   // repeat one
    }

    /** After the last song has played to its end in order, next plays the first song. */
    @Test
    public void nextAfterTheLastSongPlayedOutInOrderPlaysTheFirst() {
        MusicPlayerActivity screen = open("c.mp3");
        screen.findViewById(R.id.iv_play_mode).performClick();   // in order
        // The last song ends with nothing after it in order; next must then start again from the
        // first song.
        MediaSupport.run(20_100);
        assertFalse(player.isPlaying());
        screen.findViewById(R.id.iv_play_next).performClick();
        plays(screen, "a.mp3", 60_000);
    }

    @Test
    public void notificationAndFloatingPlayerControlTheServiceAndLeadBackToThePlayer() throws Exception {
        // Overlay drawing is allowed so the app can add its floating player window.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MusicPlayerActivity> controller = player("b.mp3");

        controller.pause();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // After the pause, the floating player is taken as the last view the window manager holds
        // and must show the current song, b.mp3.
        View floating = windows.get(windows.size() - 1);
        assertEquals("b.mp3", ((TextView) floating.findViewById(R.id.tv_song_name)).getText().toString());
        floating.findViewById(R.id.iv_play_pause).performClick();
        LinkedApp.waitFor(() -> !player.isPlaying());

        Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The notification's big content view is inflated into a spare FrameLayout so its buttons
        // can be clicked like ordinary views.
        View controls = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        controls.findViewById(R.id.btn_notification_next).performClick();
        // Next from b.mp3 must reach c.mp3, seen by its 20 000 ms duration.
        LinkedApp.waitFor(() -> player.isPlaying() && player.getDuration() == 20_000);

        notification.contentIntent.send();
        LinkedApp.waitFor(() -> true);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent started from the notification opens a player screen showing c.mp3, the song
        // the notification moved to.
        assertEquals("c.mp3", name(MediaSupport.start(back, MusicPlayerActivity.class)));
    }

    @Test
    public void playerPausesOnlyWhenAudioFocusIsLostAndShowsWhatThePlayerDoes() {
        MusicPlayerActivity screen = open("a.mp3");
        // The listener is the one passed with the last audio focus request the app made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // Regaining focus leaves the playing song running.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        LinkedApp.waitFor(() -> true);
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.iv_play_pause).performClick();
        LinkedApp.waitFor(() -> !player.isPlaying());
        // Losing focus while already paused must not restart playback, and the play/pause button
        // keeps the play icon.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        LinkedApp.waitFor(() -> true);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.icon_play, shadowOf(((ImageView) screen.findViewById(R.id.iv_play_pause)).getDrawable()).getCreatedFromResId());
    }

    /** Taps the song in the folder and waits until the player plays it and has its play list. */
    private ActivityController<MusicPlayerActivity> player(String song) {
        // tapFile gives the intent the folder starts for the song; setup runs the activity through
        // create, start and resume.
        ActivityController<MusicPlayerActivity> screen = Robolectric.buildActivity(MusicPlayerActivity.class,
                MediaSupport.tapFile(folder, song)).setup();
        // Both conditions are needed so that next and previous act on the whole folder list of
        // three songs.
        LinkedApp.waitFor(() -> player.isPlaying() && MyApplication.audioList.size() == 3);
        return screen;
    }

    private MusicPlayerActivity open(String song) {
        return player(song).get();
    }

    /**
     * Waits until the player runs a stream of the given duration and is playing, then checks the
     * title shown.
     */
    private void plays(MusicPlayerActivity screen, String song, int duration) {
        LinkedApp.waitFor(() -> player.isPlaying() && player.getDuration() == duration);
        assertEquals(song, name(screen));
    }

    private static String name(MusicPlayerActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_song_name)).getText().toString();
    }

    /**
     * Gives the resource id that the view's background drawable was created from, as Robolectric's
     * shadow records it.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
