package com.valrirex.nas.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.widget.LoadingUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the home area: the home tab of the connected app, its lists and dialogs. */
final class HomeScreens {
    private HomeScreens() {
    }

    /** The app connected from the start, on its home tab, its first load done. */
    static HomeFragment start() {
        // What a new process would start without: replies still on their way to an earlier
        // test's screens, the loading dialog of its activity.
        settle();
        LoadingUtil.destory();
        HomeFragment home = home(LinkedApp.start());
        // A first entry asks for the recent uploads 5 s later.
        runFor(Duration.ofSeconds(6));
        return home;
    }

    /**
     * Lets replies still on their way (a home tab's last refresh) land, so that they do not reach
     * the next test, whose login waits for the user id they would set.
     */
    static void settle() {
        runFor(Duration.ofSeconds(2));
    }

    /** Runs the app's clock on by that long in small steps, with time for replies between them. */
    static void runFor(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The main screen's home tab. */
    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
    }

    static View view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        idle();
    }

    /** Sets the activity that from started last up, after checking it is of that type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** The controller of the activity that from started last, set up. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** The intent from started next (waiting for it), checked to start that type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        LinkedApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list laid out in full; its row at position. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view id in the list's laid-out rows, in order. */
    static List<String> texts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The dialog of that type that the manager shows now. */
    static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        idle();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    /** A file with that text at the path below the folder. */
    static File write(File folder, String path, String text) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Runs the main looper's clock on by that long. */
    static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        idle();
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 5000);
    }
}
