package com.valrirex.nas.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.widget.LoadingUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

import stand.StandIns;
import stand.device.DeviceState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the mine tab and device settings: the connected app, its screens and dialogs. */
public final class MineTab {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private MineTab() {
    }

    /**
     * The connected app's main screen, as LinkedApp.start() opens it, with its screens kept so
     * that the end of the test can close them.
     */
    public static MainActivity app() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.bindHost();
        LinkedApp.login(LinkedApp.phone());
        LinkedApp.chooseDevice();
        OnlinkActivity onlink = launch(OnlinkActivity.class, new Intent(MyApplication.getContext(), OnlinkActivity.class));
        MainActivity main = launch(MainActivity.class, LinkedApp.runUntilStarted(onlink));
        LinkedApp.waitFor(() -> !MyApplication.webSocket_id.isEmpty() && !MyApplication.storeList.isEmpty());
        return main;
    }

    /**
     * Ends a test's app: its screens are closed as leaving the app does (their timers stop, they
     * stop listening for the app's events), replies still on their way go to no screen, and what
     * the main looper still holds is run while the test's user is logged in.
     */
    public static void quiet() {
        JsonUtils.getInstance().setHandler(null);
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The connected app's main screen switched to the mine tab. */
    public static MineFragment start() {
        return mine(app());
    }

    /** Switches the main screen to the mine tab. */
    public static MineFragment mine(MainActivity main) {
        main.findViewById(R.id.main_bottom_menu_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("MineFragment");
    }

    /** Clicks the module at pos of the home tab's grid; returns the main screen. */
    public static MainActivity homeModule(MainActivity main, int pos) {
        click((RecyclerView) main.findViewById(R.id.rv_module), pos);
        return main;
    }

    /** Clicks the item at pos of a list or grid. */
    public static void click(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the activity; returns the activity. */
    public static <T extends Activity> T clicked(T activity, int id) {
        click(activity, id);
        return activity;
    }

    /** Starts the screen the activity opened last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Opens a screen anew, as coming back to it does. */
    public static <T extends Activity> T open(Class<T> type) {
        return launch(type, null);
    }

    /** Starts a screen with the intent; it is closed at the end of the test. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent == null ? type.getName() : intent.getComponent().getClassName());
        // The screen left behind is paused, which lets go of the shared loading dialog.
        LoadingUtil.destory();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The view of the dialog shown under tag. */
    public static View dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getView();
    }

    /** Types into the dialog's edit box (if given) and confirms it. */
    public static void confirm(FragmentActivity activity, String tag, String text) {
        View dialog = dialog(activity, tag);
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.dialog_message_content_ed)).setText(text);
        }
        dialog.findViewById(R.id.dialog_message_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A second user of the device: bound on the account server after the host, known to the
     * device with a file in its folder, and online there (logged in on a WebSocket of its own).
     */
    public static String subUser() throws IOException {
        String phone = "139" + (System.nanoTime() % 100_000_000L + 100_000_000L);
        String id = StandIns.account().addUser(phone, LinkedApp.PASSWORD);
        StandIns.account().bindDevice(StandIns.DEVICE_ID, phone);
        LinkedApp.device().addUser(id, "", phone, 2);
        Files.write(new File(LinkedApp.device().home(LinkedApp.DISK, id), "note.txt").toPath(), new byte[]{1});
        LinkedApp.otherAppLogsIn(id, MyConstants.client_id);
        return id;
    }

    /** Asks for an SMS code from the dialog (its "get code" tip); returns the code once the app has it. */
    public static String smsCode(View dialog) {
        dialog.findViewById(R.id.dialog_message_content_ed_tip).performClick();
        String sent = dialog.getContext().getString(R.string.msg_send_success);
        LinkedApp.waitFor(() -> sent.equals(toast()));
        return StandIns.account().lastSmsCode(LinkedApp.phone());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A copy of an object of the device's state (empty when it has none). */
    public static JsonObject state(String key) {
        synchronized (LinkedApp.device()) {
            JsonElement value = LinkedApp.device().state().root().get(key);
            return value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
        }
    }

    /** A copy of a user of the device, or null. */
    public static JsonObject user(String id) {
        synchronized (LinkedApp.device()) {
            JsonObject user = LinkedApp.device().user(id);
            return user == null ? null : user.deepCopy();
        }
    }

    /** A copy of an array of the device's state (empty when it has none). */
    public static JsonArray stateArray(String key) {
        synchronized (LinkedApp.device()) {
            JsonElement value = LinkedApp.device().state().root().get(key);
            return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
        }
    }

    public static void edit(Consumer<DeviceState> change) {
        try {
            LinkedApp.device().edit(change);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
