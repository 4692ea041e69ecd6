package com.valrirex.nas.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.OutsideDeviceActivity;
import com.valrirex.nas.widget.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import stand.StandIns;
import stand.device.NasDevice;

import static com.valrirex.nas.ui.main.home.HomeScreens.click;
import static com.valrirex.nas.ui.main.home.HomeScreens.dialog;
import static com.valrirex.nas.ui.main.home.HomeScreens.next;
import static com.valrirex.nas.ui.main.home.HomeScreens.row;
import static com.valrirex.nas.ui.main.home.HomeScreens.started;
import static com.valrirex.nas.ui.main.home.HomeScreens.texts;
import static com.valrirex.nas.ui.main.home.HomeScreens.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share space and outside devices, from the home tab's modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeSpacesTest {
    /**
     * The one key used both in the device state's "disks" object and as the folder name under the
     * device's data dir.
     */
    private static final String USB = "usb1";

    @After
    public void settle() throws Exception {
        // Pending replies land first, so none arrive after the disk has been taken away.
        HomeScreens.settle();
        NasDevice device = LinkedApp.device();
        // Runs after every test, including those that never added the disk, so the removal and the
        // folder deletion must both tolerate a missing entry.
        device.edit(state -> state.object("disks").remove(USB));
        deleteAll(new File(device.dataDir(), USB));
    }

    @Test
    public void shareSpaceShowsOthersSharesAndMineAndASharingUsersFiles() throws Exception {
        // The first start's phone and user id are kept as the sharer, and plan.txt is shared under
        // that login before the app starts again.
        HomeScreens.start();
        String sharer = LinkedApp.phone();
        String sharerId = LinkedApp.userId();
        write(LinkedApp.disk(), "Shared/plan.txt", "plan");
        share("Shared/plan.txt");
        HomeFragment home = HomeScreens.start();
        // Binds the sharer's phone to the device, since the all-users screen later expects exactly
        // that one sharing user.
        StandIns.account().bindDevice(StandIns.DEVICE_ID, sharer);
        write(LinkedApp.disk(), "mine.txt", "mine");
        share("mine.txt");

        // Module row 1 is the share space, the same position the module grid test maps to
        // ShareSpaceActivity.
        row((RecyclerView) HomeScreens.view(home, R.id.rv_module), 1).performClick();
        ShareSpaceActivity space = next(home.requireActivity(), ShareSpaceActivity.class);
        RecyclerView list = space.findViewById(R.id.rv_share_space);
        // The list fills from a device reply, so the test waits; the first tab must show only the
        // sharer's plan.txt and not mine.txt.
        LinkedApp.waitFor(() -> texts(list, R.id.tv_file_name).equals(Collections.singletonList("plan.txt")));
        TabLayout tabs = space.findViewById(R.id.share_space_tab);
        tabs.getTabAt(1).select();
        // The second tab holds the current user's own shares.
        assertEquals(Collections.singletonList("mine.txt"), texts(list, R.id.tv_file_name));

        // The all-users screen should list one user; tapping that user opens a file list marked
        // "share" whose ShareUserBean carries the sharer's id.
        click(space, R.id.tv_all_user);
        AllShareUserActivity users = next(space, AllShareUserActivity.class);
        RecyclerView others = users.findViewById(R.id.rv_share_user);
        LinkedApp.waitFor(() -> others.getAdapter().getItemCount() == 1);
        row(others, 0).performClick();
        Intent files = started(users, FileListActivity.class);
        assertEquals("share", files.getStringExtra("from"));
        assertEquals(sharerId, ((ShareUserBean) files.getSerializableExtra("user")).getUuid());
    }

    @Test
    public void outsideDevicesAreListedOpenedAndUnmountedButRefusedToASubUserWithoutAccess() throws Exception {
        NasDevice device = LinkedApp.device();
        // The disk is set before start, so the home tab's first load already sees it.
        device.setDisk(USB, "Stick", false, 32_000_000_000L);
        OutsideDeviceActivity outside = outsideDevices(HomeScreens.start());
        RecyclerView list = outside.findViewById(R.id.rv_out_side);
        // Row labels come from the out_side_device_index string, counted from 1.
        assertEquals(Collections.singletonList(outside.getString(R.string.out_side_device_index, 1)),
                texts(list, R.id.tv_login_name));
        row(list, 0).performClick();
        assertEquals("outside", started(outside, FileListActivity.class).getStringExtra("from"));

        // After the eject the list is hidden, and the device state records the disk's "mounted" as
        // 0.
        eject(outside);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, device.state().object("disks").getAsJsonObject(USB).get("mounted").getAsInt());

        // A new user is bound to the device, logged in and connected through OnlinkActivity, which
        // yields the main screen of that sub-user.
        String subUser = LinkedApp.newUser();
        StandIns.account().bindDevice(StandIns.DEVICE_ID, subUser);
        LinkedApp.login(subUser);
        LinkedApp.chooseDevice();
        HomeFragment subHome = HomeScreens.home(LinkedApp.connect(new Intent(MyApplication.getContext(), OnlinkActivity.class)));
        RecyclerView subGrid = (RecyclerView) HomeScreens.view(subHome, R.id.rv_module);
        String refused = subHome.getString(R.string.ban_device_for_outside);
        // More reads the account server's limit, which the home tab asks for on a refresh; the
        // home tile asks the device. Both refuse a new sub-user.
        subHome.onRefresh();
        // The type is only known once the refresh's account reply has landed; tapping before that
        // would test the wrong rule.
        LinkedApp.waitFor(() -> MyConstants.getUserInfo().getType() == 2);
        // Row 7 is More; its first home app is the outside devices module, refused there by an
        // immediate toast.
        row(subGrid, 7).performClick();
        MoreModuleActivity more = next(subHome.requireActivity(), MoreModuleActivity.class);
        row(more.findViewById(R.id.rv_home_app), 0).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Cleared so the wait below cannot match the toast already shown by the More screen.
        ShadowToast.reset();
        LinkedApp.comeBack(subHome.requireActivity());
        // The home tile asks the device, so the same refusal arrives later and is waited for.
        row(subGrid, 0).performClick();
        LinkedApp.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** After the opened USB disk is ejected, an upload from the home + goes to the device's disk. */
    @Test
    public void anUploadAfterEjectingTheOpenedUsbDiskGoesToTheDevicesDisk() throws Exception {
        LinkedApp.device().setDisk(USB, "Stick", false, 32_000_000_000L);
        HomeFragment home = HomeScreens.start();
        FragmentActivity main = home.requireActivity();
        OutsideDeviceActivity outside = outsideDevices(home);
        // Opening the disk's file list before ejecting is the case this test covers.
        row(outside.findViewById(R.id.rv_out_side), 0).performClick();
        eject(outside);

        File picked = write(Environment.getExternalStorageDirectory(), "after-eject.txt", "kept");
        // The picker of "any file" browses shared storage, which needs all-files access first.
        LinkedApp.allowAllFilesAccess();
        click(home, R.id.floating_button);
        // Row 4 of the + dialog starts the file picker for a result; the result hands back a
        // "paths" list holding one path.
        row(dialog(main.getSupportFragmentManager(), AddUploadDialog.class).requireView()
                .findViewById(R.id.rv_add), 4).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        File uploaded = new File(LinkedApp.disk(), "home/after-eject.txt");
        // Equal length at home/ on the main disk shows the upload went there and not to the
        // ejected USB disk.
        LinkedApp.waitFor(() -> uploaded.length() == picked.length());
    }

    /** Opens the home tab's outside devices module; returns its screen once the USB disk is listed. */
    private static OutsideDeviceActivity outsideDevices(HomeFragment home) {
        // Module row 0 is the outside devices screen.
        row((RecyclerView) HomeScreens.view(home, R.id.rv_module), 0).performClick();
        OutsideDeviceActivity outside = next(home.requireActivity(), OutsideDeviceActivity.class);
        RecyclerView list = outside.findViewById(R.id.rv_out_side);
        // Waits for the device's disk list, which must hold just the USB disk.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        return outside;
    }

    /** Ejects the listed USB disk, confirmed; waits until the screen shows no device. */
    private static void eject(OutsideDeviceActivity outside) {
        // The row's exit button asks for confirmation through a MessageDialog before the eject is
        // sent.
        row(outside.findViewById(R.id.rv_out_side), 0).findViewById(R.id.btn_exit).performClick();
        click(dialog(outside.getSupportFragmentManager(), MessageDialog.class), R.id.dialog_message_confirm_btn);
        LinkedApp.waitFor(() -> outside.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** Shares a file of the user's with everyone, as the app's share screen sends it. */
    private static void share(String path) {
        // The root path names the main disk the shared path lies on.
        FileBean file = new FileBean();
        file.setRootPath(LinkedApp.DISK);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtShareFileJson("add",
                new ArrayList<>(Collections.singletonList(file)), new String[]{path}, 1, null));
        // The share counts as stored once the device's "shares" array, as JSON text, contains the
        // quoted path.
        LinkedApp.waitFor(() -> LinkedApp.device().state().array("shares").toString().contains("\"" + path + "\""));
    }

    /**
     * Deletes depth first, so each folder is emptied before its own delete; listFiles gives null
     * for a plain or missing file, which is treated as having no children.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteAll(child);
        }
        file.delete();
    }
}
