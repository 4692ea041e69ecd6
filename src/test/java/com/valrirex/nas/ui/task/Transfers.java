package com.valrirex.nas.ui.task;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stand.device.DeviceState;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the transfers area: files on the phone, the upload picker, list rows. */
public final class Transfers {
    /** A rate at which a 16 MB transfer can be paused midway. */
    public static final long SLOW = 4_000_000;

    private Transfers() {
    }

    /** A file of random bytes at a path of the phone's shared storage. */
    public static File phoneFile(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Uploads the files as the home screen's + dialog does: "any file", then the file picker's result. */
    public static void pickForUpload(MainActivity main, File... files) {
        // The picker of "any file" browses shared storage, which needs all-files access first.
        LinkedApp.allowAllFilesAccess();
        main.findViewById(R.id.floating_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(shown(main, DialogFragment.class).requireView().findViewById(R.id.rv_add), 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
    }

    /** The device's disk present, or gone as when it is unmounted. */
    public static void mounted(boolean mounted) throws IOException {
        LinkedApp.device().edit(state -> DeviceState.object(state.object("disks"), LinkedApp.DISK)
                .addProperty("mounted", mounted ? 1 : 0));
    }

    /** Lets the activities' bindService reach the app's DownloadService (Robolectric binds none itself). */
    public static void serveDownloads() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
    }

    /** The last fragment of that type the activity shows, its fragments' own included (their dialogs), or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            T inner = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                found = inner;
            } else if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** The item view at a position of a list, laid out first when it is not yet. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The phone's media store (Robolectric has none), installed for authority "media": the photos
     * and videos a test adds, as MediaStore's image and video tables give them.
     */
    public static final class PhoneMedia extends ContentProvider {
        private static final List<ContentValues> ROWS = new ArrayList<>();

        public static void install() {
            ROWS.clear();
            Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        }

        /** A photo (duration 0) or video of random bytes at a path of shared storage, taken at that time. */
        public static File add(String path, int size, long takenMillis, long durationMillis) throws IOException {
            return add(phoneFile(path, size), takenMillis, durationMillis);
        }

        /** A photo (duration 0) or video file already on the phone, taken at that time. */
        public static File add(File file, long takenMillis, long durationMillis) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns._ID, ROWS.size() + 1);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, takenMillis / 1000);
            row.put(MediaStore.MediaColumns.DATE_TAKEN, takenMillis);
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.MIME_TYPE, durationMillis > 0 ? "video/mp4" : "image/jpeg");
            row.put(MediaStore.MediaColumns.DURATION, durationMillis);
            ROWS.add(row);
            return file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            boolean video = uri.getPath().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : ROWS) {
                if (row.getAsLong(MediaStore.MediaColumns.DURATION) > 0 == video) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    /** Lets the app run for a while of real time. */
    public static void idle(long millis) {
        long start = System.currentTimeMillis();
        LinkedApp.waitFor(() -> System.currentTimeMillis() - start >= millis);
    }

    /** Waits until the file exists and has kept its length for a moment (a transfer's end). */
    public static long settled(File file) {
        long[] last = {-1, 0};
        LinkedApp.waitFor(() -> {
            long length = file.isFile() ? file.length() : -1;
            if (length != last[0]) {
                last[0] = length;
                last[1] = System.currentTimeMillis();
            }
            return length >= 0 && System.currentTimeMillis() - last[1] > 300;
        });
        return last[0];
    }
}
