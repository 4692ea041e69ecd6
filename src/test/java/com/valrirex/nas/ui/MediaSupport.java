package com.valrirex.nas.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.musicplayer.MusicPlayerService;
import com.valrirex.nas.widget.LoadingUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support of the media area: real media files on the device, the connected app's folder
 * listing, and the host's part for the players (Robolectric runs no service and its MediaPlayer
 * plays nothing by itself).
 */
public final class MediaSupport {
    private MediaSupport() {
    }

    /**
     * LinkedApp.start(), after letting go of the loading dialog that the app keeps in a static for
     * the resumed activity: activities of earlier tests stay resumed, and a new process starts
     * without it.
     */
    public static MainActivity connect() {
        LoadingUtil.destory();
        return LinkedApp.start();
    }

    /** Writes a file into the user's area of the device's disk. */
    public static File put(String path, byte[] bytes) {
        File file = new File(LinkedApp.disk(), path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /**
     * The connected app's files tab, its disk opened and then the folder tapped: the file list
     * showing the folder's files.
     */
    public static FileListActivity openFolder(MainActivity main, String folder) {
        main.findViewById(R.id.main_bottom_menu_2).performClick();
        LinkedApp.waitFor(() -> main.findViewById(R.id.rv_select_path) != null
                && ((RecyclerView) main.findViewById(R.id.rv_select_path)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_select_path)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        tapRow(list, folder);
        return list;
    }

    /** Taps the row of the file list showing the name (waiting for it) and returns what it started. */
    public static Intent tapFile(FileListActivity list, String name) {
        tapRow(list, name);
        return shadowOf(list).getNextStartedActivity();
    }

    private static void tapRow(FileListActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> withText(rows, name) != null);
        tap(rows, name);
    }

    /** Taps the clickable view (a row, a button) showing the text. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        LinkedApp.waitFor(() -> true);
    }

    /** The view of the dialog fragment the activity shows last. */
    public static View dialog(FragmentActivity activity) {
        LinkedApp.waitFor(() -> true);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /** Starts the activity of an intent the app started, checking its class. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run for the given time of its clock, background threads keeping up. */
    public static void run(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A WAV file of silence lasting the given seconds (8-bit mono at 100 samples a second). */
    public static byte[] wav(int seconds) {
        int rate = 100;
        int size = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put(ascii("RIFF")).putInt(36 + size).put(ascii("WAVE")).put(ascii("fmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put(ascii("data")).putInt(size);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    /**
     * A WebM video lasting the given seconds: one 16x16 VP8 track (which no decoder here plays,
     * so ExoPlayer's clock runs alone) and its first frame.
     */
    public static byte[] webm(int seconds) {
        byte[] header = ebml(0x1A45DFA3, ebml(0x4286, uint(1, 1)), ebml(0x42F7, uint(1, 1)),
                ebml(0x42F2, uint(4, 1)), ebml(0x42F3, uint(8, 1)), ebml(0x4282, ascii("webm")),
                ebml(0x4287, uint(2, 1)), ebml(0x4285, uint(2, 1)));
        byte[] info = ebml(0x1549A966, ebml(0x2AD7B1, uint(1_000_000, 3)),
                ebml(0x4489, uint(Double.doubleToLongBits(seconds * 1000.0), 8)));
        byte[] tracks = ebml(0x1654AE6B, ebml(0xAE, ebml(0xD7, uint(1, 1)), ebml(0x73C5, uint(1, 1)),
                ebml(0x83, uint(1, 1)), ebml(0x86, ascii("V_VP8")),
                ebml(0xE0, ebml(0xB0, uint(16, 1)), ebml(0xBA, uint(16, 1)))));
        byte[] cluster = ebml(0x1F43B675, ebml(0xE7, uint(0, 1)),
                ebml(0xA3, new byte[]{(byte) 0x81, 0, 0, (byte) 0x80, 0x10, 0x02, 0x00, (byte) 0x9d, 0x01, 0x2a}));
        return concat(header, ebml(0x18538067, info, tracks, cluster));
    }

    /**
     * The host's MediaPlayer: Robolectric's shadow, which plays a data source the file server
     * streams, for the length the stream's WAV header gives; any other source fails to load.
     */
    public static void streamPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String url = ReflectionHelpers.getField(source, "dataSource");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                ByteBuffer header;
                try (InputStream in = connection.getInputStream()) {
                    header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                }
                return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        });
    }

    /**
     * The host's part of a bound service: Robolectric creates none, so the real MusicPlayerService
     * is created here (holding its receiver to the export rule of the app's target SDK) and
     * bindService hands out its binder.
     */
    public static MusicPlayerService musicService() {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        MusicPlayerService service;
        try {
            service = Robolectric.buildService(MusicPlayerService.class).create().get();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * Robolectric gives each test its own storage folders, while FileProvider keeps the folders it
     * found first for the whole process: make it look them up again, as a new process would.
     */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static byte[] ebml(int id, byte[]... children) {
        byte[] body = concat(children);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if (id >>> shift != 0) {
                out.write(id >>> shift);
            }
        }
        out.write(0x01);
        out.writeBytes(uint(body.length, 7));
        out.writeBytes(body);
        return out.toByteArray();
    }

    private static byte[] uint(long value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >>> (8 * (length - 1 - i)));
        }
        return bytes;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
