package com.valrirex.nas.ui.main.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.valrirex.nas.ui.MediaSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the files area: the connected app's screens, found and tapped by what they show. */
public final class FilesSupport {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private FilesSupport() {
    }

    /** A file of the user's area on the device's disk holding the text, created with its folders. */
    public static File put(String path, String text) {
        File file = new File(LinkedApp.disk(), path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** A file of the user's area holding its own path. */
    public static File put(String path) {
        return put(path, path);
    }

    /** A JPEG picture of the user's area, width x height, with the camera's make in its EXIF. */
    static File putPicture(String path, int width, int height, String make) throws IOException {
        File file = put(path, "");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, make);
        exif.saveAttributes();
        return file;
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The connected app's files tab (DiskSelectFragment), its disks listed. */
    public static MainActivity filesTab() {
        MainActivity main = settled(LinkedApp.start());
        main.findViewById(R.id.main_bottom_menu_2).performClick();
        LinkedApp.waitFor(() -> !rows(main.findViewById(R.id.rv_select_path)).isEmpty());
        return main;
    }

    /**
     * The main screen once the home tab's start is done: its refresh 3.5 s after the connect and
     * the recent uploads asked for 5 s after that.
     */
    public static MainActivity settled(MainActivity main) {
        LinkedApp.runFor(Duration.ofSeconds(10));
        return main;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The disk's file list opened from the files tab, showing that many rows. */
    public static FileListActivity openDisk(MainActivity main, String label, int rows) {
        tap(main.findViewById(R.id.rv_select_path), label);
        FileListActivity list = next(main, FileListActivity.class);
        LinkedApp.waitFor(() -> rows(list.findViewById(R.id.rv_file)).size() == rows);
        return list;
    }

    /**
     * Shows the activity the given one started last (asserting its class), the given one paused
     * under it as the system does (the main screen, not built here, as its controller would).
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        LinkedApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (CONTROLLERS.containsKey(from)) {
            CONTROLLERS.get(from).pause();
        } else {
            ReflectionHelpers.callInstanceMethod(Activity.class, from, "performPause");
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves the screen in front (gone for good) and brings back the one under it. */
    public static void back(Activity front, Activity under) {
        CONTROLLERS.remove(front).pause().stop().destroy();
        if (CONTROLLERS.containsKey(under)) {
            CONTROLLERS.get(under).resume();
        } else {
            ReflectionHelpers.callInstanceMethod(Activity.class, under, "performResume",
                    ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "back"));
        }
        // what the screen asks for on its return (a list reload) is answered within this time
        for (int i = 0; i < 10; i++) {
            LinkedApp.waitFor(() -> true);
            sleep(30);
        }
    }

    /** The texts of a list's rows (the first shown text of each), in the adapter's order. */
    public static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : shownRows(list)) {
            List<TextView> texts = new ArrayList<>();
            textViews(row, texts);
            if (!texts.isEmpty()) {
                names.add(texts.get(0).getText().toString());
            }
        }
        return names;
    }

    private static List<View> shownRows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** Taps the clickable view holding the text (a row of a list, a menu item...). */
    public static void tap(View root, String text) {
        if (root instanceof RecyclerView) {
            root = row((RecyclerView) root, text);
        }
        View view = withText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Long-presses the row of a file list showing the name: it selects that file. */
    public static void select(RecyclerView list, String name) {
        row(list, name).performLongClick();
        idle();
    }

    /** Runs what the main looper holds and the frames of the next 100 ms. */
    private static void idle() {
        LinkedApp.waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of a list showing the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : shownRows(list)) {
            if (withText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void textViews(View root, List<TextView> texts) {
        if (root instanceof TextView && !(root instanceof CompoundButton) && root.getVisibility() == View.VISIBLE) {
            texts.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                textViews(((ViewGroup) root).getChildAt(i), texts);
            }
        }
    }

    /** The window of the dialog fragment shown last (a child fragment's too). */
    public static View dialog(FragmentActivity activity) {
        LinkedApp.waitFor(() -> lastDialog(activity.getSupportFragmentManager()) != null);
        return lastDialog(activity.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
    }

    private static DialogFragment lastDialog(FragmentManager manager) {
        DialogFragment found = null;
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment child = lastDialog(fragment.getChildFragmentManager());
            if (child != null) {
                found = child;
            } else if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                found = (DialogFragment) fragment;
            }
        }
        return found;
    }

    /** Selects the file and opens its operation menu's item (R.array.file_operation: 0 move ... 4 more). */
    public static void operate(FileListActivity list, String name, int item) {
        select(list.findViewById(R.id.rv_file), name);
        tap(dialog(list), list.getResources().getStringArray(R.array.file_operation)[item]);
    }

    /** Selects the file and picks the item of its "more" menu showing that text. */
    public static void more(FileListActivity list, String name, String item) {
        operate(list, name, 4);
        tap(dialog(list), item);
    }
}
