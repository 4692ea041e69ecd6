package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stand.StandIns;
import stand.device.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** D1, D2, D6: my devices, LAN search and connect, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    @Test
    public void connectFindsTheDeviceOnTheLanLogsInAndReadsItsDisks() {
        LinkedApp.start();
        assertEquals("127.0.0.1", MyApplication.loginByNearNetIP);
        Session session = LinkedApp.device().sessionsOf(LinkedApp.userId()).get(0);
        assertEquals(session.id, MyApplication.webSocket_id);
        assertEquals(LinkedApp.DISK, MyApplication.storeList.get(0).getPosition());
    }

    @Test
    public void awayFromTheLanConnectsThroughTheP2PTunnel() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.bindHost();
        LinkedApp.login(LinkedApp.phone());
        LinkedApp.chooseDevice();
        LinkedApp.device().setDiscoverable(false);
        LinkedApp.connect(new Intent(RuntimeEnvironment.getApplication(), OnlinkActivity.class));
        assertEquals("", MyApplication.loginByNearNetIP);
        assertEquals(1, LinkedApp.device().sessionsOf(LinkedApp.userId()).size());
    }

    @Test
    public void aDeviceNeitherOnTheLanNorInTheTunnelShowsTheFailurePanel() {
        LinkedApp.resetDevice();
        StandIns.account().addDevice(StandIns.DEVICE_ID, "N20", "");
        LinkedApp.newUser();
        LinkedApp.bindHost();
        LinkedApp.login(LinkedApp.phone());
        LinkedApp.chooseDevice();
        MMKVUtil.getInstance().putString("p2p_id", "");
        LinkedApp.device().setDiscoverable(false);
        OnlinkActivity onlink = Robolectric.buildActivity(OnlinkActivity.class).setup().get();
        assertNull(LinkedApp.runUntilStarted(onlink));
        assertEquals(View.VISIBLE, onlink.findViewById(R.id.ll_error).getVisibility());
        assertEquals(onlink.getString(R.string.device_link_error),
                ((TextView) onlink.findViewById(R.id.tv_onlink)).getText().toString());
        assertEquals(0, LinkedApp.device().sessionsOf(LinkedApp.userId()).size());
    }
}
