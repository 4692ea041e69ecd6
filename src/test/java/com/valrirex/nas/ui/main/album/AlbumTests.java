package com.valrirex.nas.ui.main.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.ui.clipimage.ClipImageActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.home.FileTypeListAdapter;
import com.valrirex.nas.ui.task.Transfers.PhoneMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the albums area: the albums tab of a connected app, its lists, dialogs and photos. */
final class AlbumTests {
    private AlbumTests() {
    }

    /** The connected app's main screen switched to the albums tab, its album list read. */
    static AlbumFragmentCloud2 albumsTab(MainActivity main) {
        main.findViewById(R.id.main_bottom_menu_3).performClick();
        LinkedApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("AlbumFragmentCloud2") != null);
        AlbumFragmentCloud2 tab = (AlbumFragmentCloud2) main.getSupportFragmentManager().findFragmentByTag("AlbumFragmentCloud2");
        LinkedApp.waitFor(() -> tab.getView() != null);
        return tab;
    }

    /**
     * The app connected with a fresh user, the device holding no albums, the phone's storage
     * mounted and all files access granted.
     */
    static MainActivity start() {
        ShadowEnvironment.addExternalDir("external");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        try {
            LinkedApp.device().edit(state -> state.root().remove("albums"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return LinkedApp.start();
    }

    /** Waits until from has started another activity, which must be of that type, and starts it. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        LinkedApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out tall enough for every row and returns the rows' views of that id. */
    static List<View> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            views.add(id == 0 ? holder.itemView : holder.itemView.findViewById(id));
        }
        return views;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : rows(list, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Waits until the rows' views of that id show the texts, else fails showing what they show. */
    static void assertRows(RecyclerView list, int id, String... expected) {
        try {
            LinkedApp.waitFor(() -> texts(list, id).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), texts(list, id));
        }
    }

    /** Taps the row of the list at that position. */
    static void tap(RecyclerView list, int position) {
        rows(list, 0).get(position).performClick();
        LinkedApp.waitFor(() -> true);
    }

    /** The dialog fragment shown by the activity under that tag (the last one when tag is null). */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        LinkedApp.waitFor(() -> shown(activity, tag) != null);
        return shown(activity, tag);
    }

    private static DialogFragment shown(FragmentActivity activity, String tag) {
        DialogFragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && (tag == null || tag.equals(fragment.getTag()))) {
                found = (DialogFragment) fragment;
            }
        }
        return found;
    }

    /** Taps the item at position of the list with that id in the dialog. */
    static void tapInDialog(DialogFragment dialog, int listId, int position) {
        tap(dialog.requireView().findViewById(listId), position);
    }

    /** The first view under root that matches. */
    static View view(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Writes a JPEG of that size at file (its folder made), its time set to seconds. */
    static File jpeg(File file, int width, int height, long seconds) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file.setLastModified(seconds * 1000);
        return file;
    }

    /** Starts the crop screen with that intent, waits for its picture and clips it. */
    static ClipImageActivity clipped(Intent intent) {
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        LinkedApp.waitFor(() -> ((ImageView) clip.findViewById(R.id.clip_image_view)).getDrawable() != null);
        clip.findViewById(R.id.clip).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        return clip;
    }

    /** The width and height of a picture file. */
    static int[] size(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            return new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Puts the pictures on the phone (MediaStore's images), lets caller's picker open, selects
     * the first count of them and confirms.
     */
    static void pickPhotos(Activity caller, int count, File... files) {
        PhoneMedia.install();
        for (File file : files) {
            PhoneMedia.add(file, file.lastModified(), 0);
        }
        EasyPhotosActivity picker = started(caller, EasyPhotosActivity.class);
        View screen = picker.getWindow().getDecorView();
        RecyclerView grid = (RecyclerView) view(screen, v -> v instanceof RecyclerView);
        LinkedApp.waitFor(() -> grid.getAdapter().getItemCount() == files.length);
        for (int i = 0; i < count; i++) {
            ((ViewGroup) rows(grid, 0).get(i)).getChildAt(0).performClick();
        }
        view(screen, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Done (")).performClick();
        LinkedApp.waitFor(() -> true);
    }

    // ---- the device's albums ----

    /** The device's album of that name (null when none). */
    static JsonObject album(String name) {
        synchronized (LinkedApp.device()) {
            for (JsonElement element : LinkedApp.device().state().array("albums")) {
                if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /**
     * Puts an album on the device as album_list/add would, owned by owner, with the fields of the
     * JSON object more; returns its id.
     */
    static String givenAlbum(String name, String owner, int shareMode, String more) {
        JsonObject album = JsonParser.parseString(
                "{'share_user':[],'operation':0,'hint':0,'backup_mode':0,'cover':0,'files':[]}").getAsJsonObject();
        String id = String.valueOf(System.nanoTime());
        album.addProperty("album_id", id);
        album.addProperty("name", name);
        album.addProperty("disk", LinkedApp.DISK);
        album.addProperty("owner", owner);
        album.addProperty("share_mode", shareMode);
        album.addProperty("mtime", System.currentTimeMillis() / 1000);
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(more).getAsJsonObject().entrySet()) {
            album.add(field.getKey(), field.getValue());
        }
        try {
            LinkedApp.device().edit(state -> state.array("albums").add(album));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LinkedApp.device().userFile(LinkedApp.DISK, owner, "Albums/" + name).mkdirs();
        return id;
    }

    /** The names of the files an album screen lists, in name order (its day sections come in any order). */
    static List<String> names(AlbumDetailActivity detail) {
        List<String> names = sortedNames(detail.findViewById(R.id.rv_album_file));
        Collections.sort(names);
        return names;
    }

    /** The names of the files of a list grouped by date (FileTypeListAdapter), in the order shown. */
    static List<String> sortedNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() instanceof FileTypeListAdapter) {
            for (FileBean file : ((FileTypeListAdapter) list.getAdapter()).getSortedTotalList()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /** The cell of the file at index of section of a list grouped by date. */
    static View cell(RecyclerView list, int section, int index) {
        RecyclerView cells = (RecyclerView) rows(list, R.id.rv_item_list).get(section);
        return rows(cells, 0).get(index);
    }

    /** The folder of the user's album of that name on the device's disk. */
    static File folder(String name) {
        return new File(LinkedApp.disk(), "Albums/" + name);
    }
}
