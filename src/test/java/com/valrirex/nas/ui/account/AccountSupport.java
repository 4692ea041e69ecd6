package com.valrirex.nas.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrirex.nas.R;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.MyDeviceActivity;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.task.Transfers.PhoneMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stand.AccountServer;
import stand.StandIns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: the account server stand-in, fresh phones, waiting, logging in. */
public final class AccountSupport {
    public static final String PASSWORD = "secret123";
    /** The phone's ANDROID_ID, which the app sends as its client_id. */
    public static final String THIS_PHONE = "a1b2c3d4e5f60718";
    /** The screens started by the current test, the front one last. */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + System.nanoTime() % 10000000L * 10);

    private AccountSupport() {
    }

    public static AccountServer server() {
        return StandIns.account();
    }

    /** A phone number no other test used, with a freshly started app: no session in memory. */
    public static String freshPhone() {
        server();
        MyConstants.loginOut();
        MyConstants.client_id = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, THIS_PHONE);
        return newPhone();
    }

    /** A phone number no other test used. */
    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /**
     * Runs the main looper, its clock going with real time, until the condition holds (the
     * requests run on other threads).
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    /** Starts the activity in front, the one in front before it going to the back as on a phone. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        leaveFront();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(controller);
        return controller.get();
    }

    /** Brings a screen started before back to the front, as when the ones above it close. */
    public static void backTo(Activity activity) {
        leaveFront();
        for (ActivityController<? extends Activity> controller : SCREENS) {
            if (controller.get() == activity) {
                SCREENS.remove(controller);
                SCREENS.add(controller);
                controller.restart().resume();
                return;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    private static void leaveFront() {
        SCREENS.removeIf(controller -> controller.get().getApplication() != RuntimeEnvironment.getApplication());
        if (!SCREENS.isEmpty() && !SCREENS.get(SCREENS.size() - 1).get().isDestroyed()) {
            SCREENS.get(SCREENS.size() - 1).pause().stop();
        }
    }

    /** The next activity the given one started, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a view of a dialog fragment shown by the activity. */
    public static void clickInDialog(FragmentActivity activity, String tag, int id) {
        dialog(activity, tag).requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen by password, the agreement box ticked; returns that screen. */
    public static LoginActivity loginByPassword(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_switch_module_btn);
        type(login, R.id.login_phone_ed, phone);
        type(login, R.id.login_pwd_ed, password);
        ((CheckBox) login.findViewById(R.id.login_register_agreement_cb)).setChecked(true);
        click(login, R.id.login_btn);
        return login;
    }

    /** Logging in by password opens my devices, and the user's info arrives. */
    public static void assertLogsIn(String phone, String password) {
        assertStarted(MyDeviceActivity.class, nextStarted(loginByPassword(phone, password)));
        waitUntil(() -> MyConstants.getUserInfo() != null);
        assertEquals(phone, MyConstants.getUserInfo().getPhone());
    }

    /** A registered user with a password, logged in through the login screen. */
    public static String loggedIn() {
        String phone = freshPhone();
        server().addUser(phone, PASSWORD);
        assertLogsIn(phone, PASSWORD);
        return phone;
    }

    public static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Another phone logs in to the same account; returns its access token. */
    public static String otherPhoneLogsIn(String phone, String clientId, String model) {
        return otherPhoneLogsIn(phone, PASSWORD, clientId, model);
    }

    public static String otherPhoneLogsIn(String phone, String password, String clientId, String model) {
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", phone).addFormDataPart("password", password)
                .addFormDataPart("client_id", clientId).addFormDataPart("login_device", model)
                .addFormDataPart("login_client", "iOS").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://api.nas.example/nas/client/user/account/login").post(form).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Picks count new pictures in the photo picker the activity just opened: the pictures are put
     * in the phone's MediaStore, the picker lists them, each is tapped, then "Done".
     */
    public static List<File> pickPictures(Activity opener, int count) {
        List<File> pictures = new ArrayList<>();
        PhoneMedia.install();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "pic" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pictures.add(PhoneMedia.add(file, file.lastModified() + i * 1000L, 0));
        }
        EasyPhotosActivity picker = start(nextStarted(opener), EasyPhotosActivity.class);
        RecyclerView grid = grid(picker.getWindow().getDecorView());
        waitUntil(() -> grid.getAdapter().getItemCount() == count);
        for (int i = 0; i < count; i++) {
            int index = i;
            waitUntil(() -> grid.findViewHolderForAdapterPosition(index) != null);
            ((ViewGroup) grid.findViewHolderForAdapterPosition(i).itemView).getChildAt(0).performClick();
        }
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        backTo(opener);
        return pictures;
    }

    private static RecyclerView grid(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }
}
