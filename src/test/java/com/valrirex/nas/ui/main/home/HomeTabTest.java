package com.valrirex.nas.ui.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.ui.device.DevOTAUpdateActivity;
import com.valrirex.nas.ui.doc.DocPreviewActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.RecycleFileActivity;
import com.valrirex.nas.ui.netservice.NetManagerActivity;
import com.valrirex.nas.ui.secret.SecretSpaceActiveActivity;
import com.valrirex.nas.ui.storage.CreateStorageActivity;
import com.valrirex.nas.ui.storage.NoDiskActivity;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.UpdateDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stand.StandIns;
import stand.device.DeviceState;
import stand.device.NasDevice;

import static com.valrirex.nas.ui.main.home.HomeScreens.click;
import static com.valrirex.nas.ui.main.home.HomeScreens.dialog;
import static com.valrirex.nas.ui.main.home.HomeScreens.next;
import static com.valrirex.nas.ui.main.home.HomeScreens.row;
import static com.valrirex.nas.ui.main.home.HomeScreens.started;
import static com.valrirex.nas.ui.main.home.HomeScreens.texts;
import static com.valrirex.nas.ui.main.home.HomeScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, recent uploads, modules, the + dialog, and the scan result rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void settle() {
        // Lets a last refresh's replies land now, so they cannot reach the next test's login.
        HomeScreens.settle();
    }

    @Test
    public void dashboardShowsDiskUseUserUnreadMessagesAndFirmwarePrompt() throws Exception {
        NasDevice device = LinkedApp.device();
        // setLength gives a 3 000 000 000 byte file without writing its content; against a
        // total_size of 6 000 000 000, that half-full disk should read "3G/6.0G" with the seek bar
        // at 50.
        File filler = new File(device.dataDir(), LinkedApp.DISK + "/filler.bin");
        try (RandomAccessFile file = new RandomAccessFile(filler, "rw")) {
            file.setLength(3_000_000_000L);
        }
        device.edit(state -> {
            DeviceState.object(state.object("disks"), LinkedApp.DISK).addProperty("total_size", 6_000_000_000L);
            // With an online_version in the device's version state, the home tab shows its
            // UpdateDialog.
            state.object("version").addProperty("online_version", "9.9.9");
        });
        try {
            HomeFragment home = HomeScreens.start();
            // Added after start, so only the refresh below can bring the unread count.
            StandIns.account().addAppMessage(LinkedApp.phone(), 1, "Welcome", "Hello");
            home.onRefresh();
            // Refresh replies are asynchronous, so the text is waited for before the other fields
            // are read.
            LinkedApp.waitFor(() -> "3G/6.0G".equals(text(home, R.id.tv_disk_size)));
            assertEquals(50, ((SeekBar) view(home, R.id.seekbar_disk)).getProgress());
            assertTrue(text(home, R.id.tv_user_name_role).endsWith(home.getString(R.string.role_host)));
            assertEquals(home.getString(R.string.online), text(home, R.id.tv_online));
            // The message lists come from the account server over HTTP, in real time.
            LinkedApp.waitFor(() -> view(home, R.id.tv_msg_count).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, view(home, R.id.tv_msg_count).getVisibility());

            // Confirming the update dialog should start the firmware update screen.
            UpdateDialog update = dialog(home.getChildFragmentManager(), UpdateDialog.class);
            click(update, R.id.dialog_message_confirm_btn);
            started(home.requireActivity(), DevOTAUpdateActivity.class);
        } finally {
            // Restores the device state even when an assertion fails, so later tests see the disk
            // and version as before.
            filler.delete();
            device.edit(state -> {
                DeviceState.object(state.object("disks"), LinkedApp.DISK).remove("total_size");
                state.object("version").remove("online_version");
            });
        }
    }

    @Test
    public void firstBindWithoutDisksShowsTheNoDiskScreenOnceThenOffersToCreateSpace() throws Exception {
        HomeScreens.start();
        NasDevice device = LinkedApp.device();
        // Start runs with the disk mounted; only then does it read as unmounted for the first-bind
        // screen.
        device.edit(state -> DeviceState.object(state.object("disks"), LinkedApp.DISK).addProperty("mounted", 0));
        try {
            Intent bound = new Intent(MyApplication.getContext(), MainActivity.class).putExtra("from", "first_bind");
            // A main screen opened with from "first_bind" and no mounted disk should start
            // NoDiskActivity.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, bound).setup();
            started(main.get(), NoDiskActivity.class);
            // "Enter app" on the no-disk screen comes back to home, which must not send it there again.
            main.pause().resume();
            HomeFragment home = HomeScreens.home(main.get());
            // On the way back home the create-space dialog appears instead, and no second activity
            // start is queued.
            LinkedApp.waitFor(() -> home.getChildFragmentManager().findFragmentByTag("create_space") != null);
            assertNull(shadowOf(main.get()).getNextStartedActivity());
        } finally {
            // Drops the "mounted" override so the disk reads as mounted again for the tests that
            // follow.
            device.edit(state -> DeviceState.object(state.object("disks"), LinkedApp.DISK).remove("mounted"));
        }
    }

    @Test
    public void recentUploadsListFoldOpenShowMoreAndClear() throws Exception {
        HomeFragment home = HomeScreens.start();
        // Five pictures and one text file, uploaded over HTTP, group into two recent rows:
        // pictures and documents.
        for (String name : Arrays.asList("a.png", "b.png", "c.png", "d.png", "e.png", "notes.txt")) {
            upload(name);
        }
        home.onRefresh();
        RecyclerView recent = (RecyclerView) view(home, R.id.rv_lastest);
        LinkedApp.waitFor(() -> recent.getAdapter().getItemCount() == 2);

        // Five pictures show four tiles, the fourth "+1", which opens all five.
        RecyclerView pictures = row(recent, 0).findViewById(R.id.rv_upload_sub);
        // With five pictures the fourth tile counts the one hidden picture.
        TextView more = row(pictures, 3).findViewById(R.id.tv_more_count);
        assertEquals("+1", more.getText().toString());
        more.performClick();
        LastUploadImageMoreActivity all = next(home.requireActivity(), LastUploadImageMoreActivity.class);
        assertEquals(5, ((RecyclerView) all.findViewById(R.id.rv_upload_sub)).getAdapter().getItemCount());

        // The second group holds the one document; tapping it opens the document preview.
        RecyclerView documents = row(recent, 1).findViewById(R.id.rv_upload_sub);
        assertEquals(Collections.singletonList("notes.txt"), texts(documents, R.id.tv_file_name));
        row(documents, 0).performClick();
        started(home.requireActivity(), DocPreviewActivity.class);

        // Folding hides the list, shows the clock and stores "last_hint" as false; a second tap
        // opens it again.
        click(home, R.id.iv_open_close);
        assertEquals(View.GONE, recent.getVisibility());
        assertEquals(View.VISIBLE, view(home, R.id.tv_clock).getVisibility());
        assertFalse(MMKVUtil.getInstance().getBoolean("last_hint", true));
        click(home, R.id.iv_open_close);
        assertEquals(View.VISIBLE, recent.getVisibility());

        // After the confirmed clear the empty view shows, and the device's recent uploads no
        // longer mention this user's id.
        click(home, R.id.tv_clear_last);
        click(dialog(home.getChildFragmentManager(), MessageDialog.class), R.id.dialog_message_confirm_btn);
        LinkedApp.waitFor(() -> view(home, R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertFalse(LinkedApp.device().state().array("recent_uploads").toString().contains(LinkedApp.userId()));
    }

    @Test
    public void moduleGridOpensModulesAndMoreKeepsExactlySeven() throws Exception {
        HomeFragment home = HomeScreens.start();
        Activity main = home.requireActivity();
        RecyclerView grid = (RecyclerView) view(home, R.id.rv_module);
        // The grid shows eight tiles; row 0 (outside devices) and row 7 (More) are checked
        // separately.
        assertEquals(8, grid.getAdapter().getItemCount());
        // The secret space module needs the storage spaces, read just after the disks.
        LinkedApp.waitFor(() -> !JsonUtils.getInstance().getSpaceList().isEmpty());
        // Module position paired with the screen it should start; each started call consumes its
        // intent, so every check sees only its own module's start.
        Object[][] opens = {{1, ShareSpaceActivity.class}, {2, SecretSpaceActiveActivity.class},
                {3, NetManagerActivity.class}, {4, FileListActivity.class},
                {5, CreateStorageActivity.class}, {6, RecycleFileActivity.class}};
        for (Object[] module : opens) {
            row(grid, (Integer) module[0]).performClick();
            started(main, (Class<? extends Activity>) module[1]);
        }

        row(grid, 7).performClick();
        MoreModuleActivity more = next(main, MoreModuleActivity.class);
        RecyclerView mine = more.findViewById(R.id.rv_home_app);
        RecyclerView others = more.findViewById(R.id.rv_other_app);
        assertEquals(7, mine.getAdapter().getItemCount());
        // The toolbar button enters edit mode; after row 0 of the home list is tapped, finishing
        // the edit is refused with the home_module_least toast.
        click(more, R.id.toolbar_right_tv);
        row(mine, 0).performClick();
        click(more, R.id.toolbar_right_tv);
        assertEquals(more.getString(R.string.home_module_least), ShadowToast.getTextOfLatestToast());
        // Adding disk manager back brings the list to seven; tapping another module is then
        // refused with home_module_limit, so the count stays at seven.
        int diskManager = texts(others, R.id.tv_module_name).indexOf(more.getString(R.string.home_module_disk_manager));
        row(others, diskManager).performClick();
        row(others, 0).performClick();
        assertEquals(more.getString(R.string.home_module_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(7, mine.getAdapter().getItemCount());
        click(more, R.id.toolbar_right_tv);

        // The saved layout lives under "home_module" in MMKV, as JSON whose "list" holds the seven
        // modules.
        JSONObject saved = new JSONObject(MMKVUtil.getInstance().getString("home_module", ""));
        assertEquals(7, saved.getJSONArray("list").length());
        // Switching tabs away and back rebuilds the home tab, and its grid must now show disk
        // manager.
        click(main, R.id.main_bottom_menu_2);
        click(main, R.id.main_bottom_menu_1);
        HomeFragment again = (HomeFragment) home.requireActivity().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        assertTrue(texts((RecyclerView) view(again, R.id.rv_module), R.id.tv_module_name)
                .contains(more.getString(R.string.home_module_disk_manager)));
    }

    @Test
    public void plusDialogUploadsAPickedFileAndMakesAFolder() throws Exception {
        HomeFragment home = HomeScreens.start();
        FragmentActivity main = home.requireActivity();
        // The picked file sits in external storage, where the picker browses.
        File document = HomeScreens.write(Environment.getExternalStorageDirectory(), "report.pdf", "quarterly");

        // The picker of "any file" browses shared storage, which needs all-files access first.
        LinkedApp.allowAllFilesAccess();
        click(home, R.id.floating_button);
        // Row 4 starts LFilePickerActivity for a result; the returned path should end up in the
        // home folder on the device's disk.
        row(dialog(main.getSupportFragmentManager(), AddUploadDialog.class).requireView()
                .findViewById(R.id.rv_add), 4).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LFilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(document.getPath()))));
        File uploaded = new File(LinkedApp.disk(), "home/report.pdf");
        LinkedApp.waitFor(() -> uploaded.length() == document.length());

        click(home, R.id.floating_button);
        // Row 5 opens the new-folder dialog; "Trips" is expected at the disk's root.
        row(dialog(main.getSupportFragmentManager(), AddUploadDialog.class).requireView()
                .findViewById(R.id.rv_add), 5).performClick();
        CreateDirDialog create = dialog(main.getSupportFragmentManager(), CreateDirDialog.class);
        ((EditText) create.requireView().findViewById(R.id.et_create_dir)).setText("Trips");
        click(create, R.id.btn_confirm);
        LinkedApp.waitFor(() -> new File(LinkedApp.disk(), "Trips").isDirectory());
    }

    @Test
    public void scanResultTakesFreshInviteCodesOnly() {
        HomeFragment home = HomeScreens.start();
        Activity main = home.requireActivity();
        // Camera permission is granted up front so the scan tap starts the scanner instead of
        // asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A well-formed code has five fields joined by "##voocool##", the last a time in
        // milliseconds; fresh uses now.
        String fresh = String.join("##voocool##", "NAS20NEW0001", "CODE77", "Den NAS", "P2PNEW",
                String.valueOf(System.currentTimeMillis()));
        // Keeps every field before the last separator and swaps the time for one 301 000 ms (301
        // s) old, which the scan reports as timed out.
        String expired = fresh.substring(0, fresh.lastIndexOf('#') + 1) + (System.currentTimeMillis() - 301_000);

        // A code with only two fields and a plain URL are both rejected as invite_code_error.
        assertEquals(home.getString(R.string.invite_code_error), scan(home, "NAS20NEW0001##voocool##CODE77"));
        assertEquals(home.getString(R.string.invite_code_time_out), scan(home, expired));
        assertEquals(home.getString(R.string.invite_code_error), scan(home, "https://example.org"));
        // The fresh code shows no toast but a bind dialog naming the device; confirming stores its
        // device id and p2p id in MMKV.
        scan(home, fresh);
        MessageDialog bind = dialog(home.getChildFragmentManager(), MessageDialog.class);
        assertTrue(((TextView) bind.requireView().findViewById(R.id.dialog_message_content)).getText().toString()
                .contains("Den NAS"));
        click(bind, R.id.dialog_message_confirm_btn);
        assertEquals("NAS20NEW0001", MMKVUtil.getInstance().getString("device_id", ""));
        assertEquals("P2PNEW", MMKVUtil.getInstance().getString("p2p_id", ""));
    }

    /** Taps scan and hands the scanner's result back; the toast it gave. */
    private static String scan(HomeFragment home, String result) {
        // Cleared so the returned text comes from this scan alone.
        ShadowToast.reset();
        click(home, R.id.iv_scan);
        ShadowActivity.IntentForResult scanner = shadowOf(home.requireActivity()).getNextStartedActivityForResult();
        // The scanner's answer is handed back under "qr_scan_result", as the home tab reads it.
        shadowOf(home.requireActivity()).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", result));
        // Runs the result handling on the main looper before the toast is read.
        HomeScreens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Uploads a small file to the user's "home" folder as another client of the device would. */
    private static void upload(String name) throws Exception {
        String url = "http://127.0.0.1:" + NasDevice.HTTP_PORT + "/upload?disk=" + LinkedApp.DISK + "&path=home/" + name
                + "&user=" + LinkedApp.userId() + "&device_id=" + StandIns.DEVICE_ID + "&file_type=data&filesize=4";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(new byte[]{1, 2, 3, 4}, MediaType.get("application/octet-stream"))).build()).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static String text(HomeFragment home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }
}
