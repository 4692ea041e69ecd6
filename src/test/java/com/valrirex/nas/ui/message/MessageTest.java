package com.valrirex.nas.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrirex.nas.R;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages of the account server (home → messages). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** The text of a view of the shown item, "" while there is none. */
    private static String shown(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView view = holder == null ? null : holder.itemView.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * The device's and the app's messages, newest first, with their counts kept for the home
     * badge; one is deleted, then all. (The device tab first fills once the device answers its
     * read store, so it is reached here by switching tabs.)
     */
    @Test
    public void listsDeviceAndAppMessagesThenDeletesOneAndAll() {
        String phone = loggedIn();
        String sn = "SN" + phone;
        server().addDevice(sn, "N20", "P2P" + phone);
        server().bindDevice(sn, phone);
        MMKVUtil.getInstance().putString("device_id", sn);
        server().addDeviceMessage(sn, 1, "Disk full", "sda1 is full");
        server().addDeviceMessage(sn, 1, "Backup done", "128 photos saved");
        server().addAppMessage(phone, 1, "New version", "1.4.0 is out");
        otherPhoneLogsIn(phone, "phone-b", "iPhone B");

        MessageNotifyActivity messages = start(MessageNotifyActivity.class);
        TabLayout tabs = messages.findViewById(R.id.tab_message);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        tabs.getTabAt(1).select();
        waitUntil(() -> shown(list, 0, R.id.tv_msg_dev).equals("iPhone B"));
        assertEquals("New version", shown(list, 1, R.id.tv_msg_title));
        tabs.getTabAt(0).select();
        waitUntil(() -> shown(list, 0, R.id.tv_msg_title).equals("Backup done"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, MMKVUtil.getInstance().getInt("dev_msg_read", 0));
        assertEquals(2, MMKVUtil.getInstance().getInt("app_msg_read", 0));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickInDialog(messages, "delete_msg", R.id.btn_confirm);
        waitUntil(() -> shown(list, 0, R.id.tv_msg_title).equals("Disk full"));
        assertEquals(1, list.getAdapter().getItemCount());

        click(messages, R.id.toolbar_right_tv);
        clickInDialog(messages, "delete_msg", R.id.btn_confirm);
        assertEquals(0, list.getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(visible(messages, R.id.tv_empty));
        assertEquals(View.GONE, list.getVisibility());
    }
}
