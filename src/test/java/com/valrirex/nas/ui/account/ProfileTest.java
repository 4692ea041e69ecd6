/*
 * Robolectric tests of the profile screens. The first test logs in and picks one picture from
 * MyUserInfoActivity. It polls the account server until that avatar exists and matches the file
 * byte for byte. It then renames the user through EditDeviceNickActivity, hands the editor's
 * result back by hand, and checks the name after logging out and in again. The second test starts
 * the editor directly with a current nick of "Bob" and checks the refusal toast for each bad
 * input.
 */
package com.valrirex.nas.ui.account;

import android.content.Intent;

import com.valrirex.nas.R;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.ui.device.EditDeviceNickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile (mine tab header → my info). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The avatar the account server now serves for the user, or null. */
    private static byte[] avatarOnServer(String uuid) {
        // Blocking GET; try-with-resources closes the response on every path, including the early
        // null return.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://api.nas.example/avatar/" + uuid).build()).execute()) {
            // Any non-2xx status gives null, which the polling caller reads as "not uploaded yet".
            return response.isSuccessful() ? response.body().bytes() : null;
        } catch (IOException e) {
            // Wrapping lets the lambda callers skip declaring IOException, and a transport failure
            // fails the test instead of counting as no avatar.
            throw new AssertionError(e);
        }
    }

    /** A picture from the picker becomes the avatar on the server, and the upload is confirmed; the nickname is edited. */
    @Test
    public void uploadsTheAvatarFromThePickerAndChangesTheNickname() throws IOException {
        // Kept so the same account can log in again at the end.
        String phone = loggedIn();
        String uuid = MyConstants.getUserInfo().getUserUuid();
        MyUserInfoActivity info = start(MyUserInfoActivity.class);
        click(info, R.id.ll_icon);
        File picture = pickPictures(info, 1).get(0);
        // Polling is needed because the upload finishes asynchronously after the pick.
        waitUntil(() -> avatarOnServer(uuid) != null);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), avatarOnServer(uuid));
        waitUntil(() -> info.getString(R.string.user_icon_upload_finish).equals(latestToast()));

        click(info, R.id.ll_nick);
        // The same intent is reused as the request when the result is handed back.
        Intent edit = nextStarted(info);
        assertEquals("user", edit.getStringExtra("from"));
        EditDeviceNickActivity editor = start(edit, EditDeviceNickActivity.class);
        type(editor, R.id.et_nick, "Alice_01");
        click(editor, R.id.toolbar_right_tv);
        waitUntil(editor::isFinishing);
        backTo(info);
        // Robolectric does not route the editor's result to the caller, so without this line
        // tv_nick would keep the old name.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Alice_01", text(info, R.id.tv_nick));

        // Logging out and in again shows the name came back from the account server's user info.
        MyConstants.loginOut();
        assertLogsIn(phone, PASSWORD);
        assertEquals("Alice_01", MyConstants.getUserInfo().getUserName());
    }

    /** A new nickname must differ and be two or more letters, digits or underscores. */
    @Test
    public void refusesTheSameNicknameOrAShortOrSpacedOne() {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditDeviceNickActivity.class)
                .putExtra("from", "user").putExtra("nick", "Bob");
        EditDeviceNickActivity editor = start(edit, EditDeviceNickActivity.class);
        // "Bob" equals the current nick and gets rename_same; "a" is one character and "a b" holds
        // a space, and both get user_info_error_nick.
        for (String nick : Arrays.asList("Bob", "a", "a b")) {
            type(editor, R.id.et_nick, nick);
            click(editor, R.id.toolbar_right_tv);
            assertEquals(editor.getString(nick.equals("Bob") ? R.string.rename_same : R.string.user_info_error_nick), latestToast());
        }
        // None of the three was accepted, so the editor never finished.
        assertFalse(editor.isFinishing());
    }
}
