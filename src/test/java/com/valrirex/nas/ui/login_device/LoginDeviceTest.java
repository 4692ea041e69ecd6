/*
 * Tests the account's login-devices screen: listing other phones, signing one out, handing the
 * main role to another, and showing which phones are online on the connected device.
 * otherPhoneLogsIn adds phones and returns their tokens. statusWithToken calls a signed-in
 * endpoint directly over OkHttp, so a signed-out token can be shown to be refused. Signing out and
 * switching the main role each open a code dialog; confirmSmsCode waits for the send toast, reads
 * the code from the server and confirms it.
 */
package com.valrirex.nas.ui.login_device;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The login devices of the account (mine tab → login devices). */
@RunWith(RobolectricTestRunner.class)
public class LoginDeviceTest {
    /**
     * One client shared by every direct call to the server.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The HTTP status of a signed-in call made with the token. */
    private static int statusWithToken(String token) throws IOException {
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sn_id", "").build();
        // Only the response code is read; try-with-resources closes the response once it is taken.
        try (Response response = HTTP.newCall(new Request.Builder().header("access_token", token)
                .url("http://api.nas.example/nas/client/user/get_info").post(form).build()).execute()) {
            return response.code();
        }
    }

    /** The code dialog got its SMS code: typing it in and confirming. */
    private static void confirmSmsCode(FragmentActivity screen, String tag, String phone) {
        // Waiting for the send toast first means the server has issued the code before lastSmsCode
        // reads it.
        waitForToast(screen.getString(R.string.msg_send_success));
        // The dialog is found by its fragment tag, which differs for signing out and for switching
        // the main role.
        View dialog = dialog(screen, tag).requireView();
        ((EditText) dialog.findViewById(R.id.dialog_message_content_ed)).setText(server().lastSmsCode(phone));
        dialog.findViewById(R.id.dialog_message_confirm_btn).performClick();
    }

    /** The list shows this (main) phone and the others; one is signed out, another made main, each with an SMS code. */
    @Test
    public void signsOutAnotherPhoneAndMakesAnotherOneMain() throws IOException {
        String phone = loggedIn();
        otherPhoneLogsIn(phone, "phone-b", "iPhone B");
        String tokenC = otherPhoneLogsIn(phone, "phone-c", "iPhone C");
        LoginDeviceManagerActivity devices = start(LoginDeviceManagerActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_login_device);
        // Two rows for the two other phones; this phone shows in the header instead.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The header holds this phone's model followed by the label marking it as the current one.
        assertEquals(Build.MODEL + devices.getString(R.string.login_device_match), text(devices, R.id.tv_login_name));

        // Row 1 is phone-c, as the 401 for tokenC below shows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_exit).performClick();
        confirmSmsCode(devices, "loginout_other", phone);
        waitForToast(devices.getString(R.string.login_device_exit_finish));
        assertEquals(1, list.getAdapter().getItemCount());
        // The signed-out phone's token is now refused by the server.
        assertEquals(401, statusWithToken(tokenC));

        click(devices, R.id.fl_set_host);
        confirmSmsCode(devices, "switch_login_host", phone);
        SwitchLoginHostActivity switchHost = start(nextStarted(devices), SwitchLoginHostActivity.class);
        RecyclerView choices = switchHost.findViewById(R.id.rv_login_device);
        ((CheckBox) choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select)).setChecked(true);
        click(switchHost, R.id.tv_switch_host);
        waitUntil(switchHost::isFinishing);

        LoginDeviceManagerActivity again = start(LoginDeviceManagerActivity.class);
        // A fresh screen shows the new main phone in the header.
        waitUntil(() -> text(again, R.id.tv_login_name).equals("iPhone B"));
        RecyclerView others = again.findViewById(R.id.rv_login_device);
        waitUntil(() -> others.findViewHolderForAdapterPosition(0) != null);
        // After the role moved, the first row of the list has its sign-out button hidden.
        assertEquals(View.GONE, others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_exit).getVisibility());
    }

    /** Another phone of the account logged in on the connected device has its online dot; one that is not has none. */
    @Test
    public void aPhoneLoggedInOnTheDeviceShowsOnline() {
        // Connects this app to the device as the account's logged-in phone.
        LinkedApp.start();
        otherPhoneLogsIn(LinkedApp.phone(), LinkedApp.PASSWORD, "phone-b", "iPhone B");
        otherPhoneLogsIn(LinkedApp.phone(), LinkedApp.PASSWORD, "phone-c", "iPhone C");
        // Only phone-b opens a connection to the device, so only it should count as online.
        WebSocket phoneB = LinkedApp.otherAppLogsIn(LinkedApp.userId(), "phone-b");
        RecyclerView list = start(LoginDeviceManagerActivity.class).findViewById(R.id.rv_login_device);
        waitUntil(() -> online(list, "iPhone B"));
        assertFalse(online(list, "iPhone C"));
        // 1000 is the normal closure code, ending phone-b's connection after the check.
        phoneB.close(1000, null);
    }

    /**
     * Scans the list for the row with this name and reports whether its online dot is visible.
     */
    private static boolean online(RecyclerView list, String name) {
        // Rows without a bound holder are skipped, so this returns false until the named row is
        // laid out; callers therefore wait on it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && name.equals(LinkedApp.text(row.itemView, R.id.tv_login_name))) {
                return row.itemView.findViewById(R.id.iv_online).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
