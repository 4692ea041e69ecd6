/*
 * Tests the user's secret space, a folder under ".enc_space" beside the device's disk that is
 * opened from the home module. open taps the module, type fills password and confirmation and
 * presses the button, activate sets the first password and returns the space's file list, pick
 * chooses sda1 in the disk choice, and sameNameKeepBoth confirms the first same-name option. The
 * tests move a file in and out and read the usage, change and reset the password, list the space
 * after many folder listings, and go up through the breadcrumb. The FilesSupport helpers tap rows
 * by text, take the next screen, go back and read rows.
 */
package com.valrirex.nas.ui.secret;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.DiskSubDirActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;
import com.valrirex.nas.ui.main.file.SelectDiskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stand.StandIns;

import static com.valrirex.nas.ui.main.file.FilesSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The secret space, opened from the home tab's module. */
@RunWith(RobolectricTestRunner.class)
public class SecretSpaceTest {

    /** The user's secret space on the device's disk. */
    private static File secret(String path) {
        // The path is .enc_space/<user id>/ in the disk's parent folder, so the checks can see
        // directly whether a move landed in the space.
        return new File(LinkedApp.disk().getParentFile(), ".enc_space/" + LinkedApp.userId() + "/" + path);
    }

    /** The secret space's password screen, opened from the home tab's module. */
    private static SecretSpaceActiveActivity open(MainActivity main) {
        tap(main.findViewById(R.id.rv_module), main.getString(R.string.home_module_private));
        return next(main, SecretSpaceActiveActivity.class);
    }

    private static void type(SecretSpaceActiveActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.login_pwd_ed)).setText(password);
        ((EditText) screen.findViewById(R.id.login_pwd_ed_again)).setText(again);
        screen.findViewById(R.id.secret_login_btn).performClick();
    }

    private static FileListActivity activate(MainActivity main, String password) {
        SecretSpaceActiveActivity screen = open(main);
        // The same text typed twice sets the first password, after which the space's file list
        // opens.
        type(screen, password, password);
        return next(screen, FileListActivity.class);
    }

    /** Picks the disk in the disk choice the screen opened; returns the folder screen that follows. */
    private static DiskSubDirActivity pick(FileListActivity from) {
        // The disk choice is expected as the screen the caller's action started.
        SelectDiskActivity disks = next(from, SelectDiskActivity.class);
        tap(disks.findViewById(R.id.rv_store_path), "sda1");
        return next(disks, DiskSubDirActivity.class);
    }

    private static void sameNameKeepBoth(DiskSubDirActivity folders) {
        folders.findViewById(R.id.btn_select).performClick();
        // The first entry of the same_file_set array is tapped in the dialog the select button
        // opens.
        tap(dialog(folders), folders.getResources().getStringArray(R.array.same_file_set)[0]);
    }

    @Test
    public void activateMoveInListMoveOutAndUsage() throws Exception {
        MainActivity main = settled(LinkedApp.start());
        // 2 000 000 ASCII characters make a file of 2 000 000 bytes, which the usage screen later
        // shows as starting with "2M".
        put("secret.txt", new String(new char[2_000_000]).replace('\0', 's'));
        FileListActivity space = activate(main, "secret1");
        RecyclerView files = space.findViewById(R.id.rv_file);

        space.findViewById(R.id.secret_add_btn).performClick();
        DiskSubDirActivity choose = pick(space);
        RecyclerView mine = choose.findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> rows(mine).contains("secret.txt"));
        row(mine, "secret.txt").findViewById(R.id.cb_select).performClick();
        // Selecting the file and confirming moves it: it must appear in the space folder and be
        // gone from the disk.
        sameNameKeepBoth(choose);
        LinkedApp.waitFor(() -> secret("secret.txt").isFile());
        assertFalse(new File(LinkedApp.disk(), "secret.txt").exists());
        back(choose, space);
        // Back on the space, its list must hold just the moved file.
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("secret.txt")));

        space.findViewById(R.id.toolbar_right_tv).performClick();
        dialog(space).findViewById(R.id.tv_manager).performClick();
        SecretSpaceManagerActivity usage = next(space, SecretSpaceManagerActivity.class);
        LinkedApp.waitFor(() -> ((TextView) usage.findViewById(R.id.tv_has_used)).getText().toString().startsWith("2M"));
        back(usage, space);

        select(files, "secret.txt");
        // Entry 3 of the outside operations opens the more menu, whose entry 1 moves the file out;
        // after the disk choice it is back on the disk and gone from the space.
        tap(dialog(space), space.getResources().getStringArray(R.array.file_operation_outside)[3]);
        tap(dialog(space), space.getResources().getStringArray(R.array.file_operation_more_secrect)[1]);
        sameNameKeepBoth(pick(space));
        LinkedApp.waitFor(() -> new File(LinkedApp.disk(), "secret.txt").isFile());
        assertFalse(secret("secret.txt").exists());
    }

    @Test
    public void passwordChangeNeedsTheOldOneAnSmsCodeResetsItAndOnlyTheLastOneOpens() {
        MainActivity main = settled(LinkedApp.start());
        FileListActivity space = activate(main, "secret1");
        space.findViewById(R.id.toolbar_right_tv).performClick();
        dialog(space).findViewById(R.id.tv_modify).performClick();
        SecretSpaceModifyPassActivity change = next(space, SecretSpaceModifyPassActivity.class);
        // A wrong old password first, then the right one; the toast is reset before each attempt
        // so the wait sees only that attempt's toast.
        for (String old : new String[]{"wrong1", "secret1"}) {
            ((EditText) change.findViewById(R.id.login_pwd_old)).setText(old);
            ((EditText) change.findViewById(R.id.login_pwd_ed)).setText("secret2!");
            ((EditText) change.findViewById(R.id.login_pwd_ed_again)).setText("secret2!");
            ShadowToast.reset();
            change.findViewById(R.id.secret_login_btn).performClick();
            LinkedApp.waitFor(() -> change.isFinishing()
                    || change.getString(R.string.secret_space_verfiy_error).equals(ShadowToast.getTextOfLatestToast()));
            // The screen must finish only for the right old password, "secret1".
            assertEquals("secret1".equals(old), change.isFinishing());
        }
        back(change, space);
        back(space, main);

        SecretSpaceActiveActivity screen = open(main);
        screen.findViewById(R.id.tv_forget).performClick();
        SecretSpaceRestPasswdActivity reset = next(screen, SecretSpaceRestPasswdActivity.class);
        reset.findViewById(R.id.tv_phone_send).performClick();
        LinkedApp.waitFor(() -> reset.getString(R.string.msg_send_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.login_pwd_ed)).setText(StandIns.account().lastSmsCode(LinkedApp.phone()));
        reset.findViewById(R.id.login_btn).performClick();
        SecretSpaceActiveActivity newOne = next(reset, SecretSpaceActiveActivity.class);
        // The accepted code leads to the password-setting screen, where "secret3" replaces the
        // changed password.
        type(newOne, "secret3", "secret3");
        back(next(newOne, FileListActivity.class), main);

        SecretSpaceActiveActivity verify = open(main);
        ShadowToast.reset();
        // The verify screen uses only the first field; "secret2!" was replaced by the reset, so it
        // is refused and no screen starts, while "secret3" opens the space.
        type(verify, "secret2!", "");
        LinkedApp.waitFor(() -> verify.getString(R.string.secret_space_verfiy_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).peekNextStartedActivity());
        type(verify, "secret3", "");
        next(verify, FileListActivity.class);
    }

    /** The space is still listed after more folder listings than other requests have been sent. */
    @Test
    public void theSpaceIsListedAfterManyFolderListings() throws Exception {
        MainActivity main = settled(LinkedApp.start());
        back(activate(main, "secret1"), main);
        // The file is made straight in the space folder, so only the device's listing can make it
        // show in the app.
        assertTrue(secret("kept.txt").createNewFile());
        // 100 folder listing requests are sent over TcpClient before the space is opened; its
        // listing must still come back with kept.txt.
        for (int i = 0; i < 100; i++) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetlistJson("file_manager", "all", "", 0, 0, 20));
        }
        SecretSpaceActiveActivity verify = open(main);
        type(verify, "secret1", "");
        RecyclerView files = next(verify, FileListActivity.class).findViewById(R.id.rv_file);
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("kept.txt")));
    }

    @Test
    public void breadcrumbTwoLevelsUpListsThatSecretFolder() {
        MainActivity main = settled(LinkedApp.start());
        FileListActivity space = activate(main, "secret1");
        assertTrue(secret("a/b/c").mkdirs());
        // mkdir makes y.txt a folder, so b holds two folders, c and y.txt.
        assertTrue(secret("a/b/y.txt").mkdir());
        space.findViewById(R.id.iv_refresh).performClick();
        RecyclerView files = space.findViewById(R.id.rv_file);
        // Goes down a, b, c, waiting for each name before tapping it; c is empty.
        for (String folder : new String[]{"a", "b", "c"}) {
            LinkedApp.waitFor(() -> rows(files).contains(folder));
            tap(files, folder);
        }
        LinkedApp.waitFor(() -> rows(files).isEmpty());
        // Tapping "b" in the breadcrumb, two levels up, must list b's contents.
        tap(space.findViewById(R.id.tv_navgation), "b");
        LinkedApp.waitFor(() -> rows(files).equals(Arrays.asList("c", "y.txt")));
    }
}
