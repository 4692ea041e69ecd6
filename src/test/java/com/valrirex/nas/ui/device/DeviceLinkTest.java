/*
 * Robolectric tests of finding and connecting to the device. Each test begins with
 * LinkedApp.resetDevice and newUser, then drives the real activities and reads results from
 * MyApplication's static fields and from the device's session list. One test connects over the LAN
 * from the device list. Three others search, scan, or tunnel, and one covers the failure panel.
 * Which bind screen a search tap opens depends on whether a host is already bound.
 */
package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.view.View;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.StoreBean;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.user.HostFirstBindActivity;
import com.valrirex.nas.ui.main.user.SubUserBindActivity;
import com.valrirex.nas.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stand.StandIns;

import static com.valrirex.nas.LinkedApp.firstRow;
import static com.valrirex.nas.LinkedApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My devices, LAN search and connect, and the bind-state branches, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    @Test
    public void aTapOnMyDeviceConnectsOverTheLanAndHomeShowsItsDisk() {
        // Reset, new user and host bind run in this order, so the logged-in user owns the device.
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.bindHost();
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class, LinkedApp.login(LinkedApp.phone()))
                .setup().get();
        View row = firstRow(devices, R.id.rv_my_dev);
        // The row shows the model "N20", the "SN：" prefix plus DEVICE_ID, and the localized online
        // string.
        assertEquals("N20", text(row, R.id.tv_dev_name));
        assertEquals("SN：" + StandIns.DEVICE_ID, text(row, R.id.tv_dev_sn));
        assertEquals(devices.getString(R.string.online), text(row, R.id.tv_dev_state));

        row.performClick();
        // runUntilStarted returns the intent the tap led to, and connect drives it through to
        // MainActivity.
        MainActivity main = LinkedApp.connect(LinkedApp.runUntilStarted(devices));
        // A loopback address here marks the LAN path; the tunnel test below expects "" instead.
        assertEquals("127.0.0.1", MyApplication.loginByNearNetIP);
        // The app's socket id must be the first session the device holds for this user.
        assertEquals(LinkedApp.device().sessionsOf(LinkedApp.userId()).get(0).id, MyApplication.webSocket_id);
        StoreBean disk = MyApplication.storeList.get(0);
        assertEquals(LinkedApp.DISK, disk.getPosition());
        // Waited for because the disk text fills in asynchronously; it is "used/total" from the
        // bean's getters, getUsedSzie spelled as it stands.
        LinkedApp.waitFor(() -> text(main, R.id.tv_disk_size).equals(disk.getUsedSzie() + "/" + disk.getTotalSize()));
        assertEquals(main.getString(R.string.online), text(main, R.id.tv_online));
    }

    @Test
    public void searchListsTheDeviceAnsweringOnTheLanAndATapOnAnUnboundOneOpensTheFirstBind() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class, LinkedApp.login(LinkedApp.phone()))
                .setup().get();
        // Added at once, before the device list has come.
        devices.findViewById(R.id.btn_add_dev).performClick();
        // The add button's started intent is what launches the search screen.
        SearchDevActivity search = Robolectric.buildActivity(SearchDevActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        View row = firstRow(search, R.id.rv_dev);
        assertEquals("N20", text(row, R.id.tv_dev_name));
        assertEquals("SN：" + StandIns.DEVICE_ID, text(row, R.id.tv_dev_sn));

        row.performClick();
        Intent bind = LinkedApp.runUntilStarted(search);
        // No host is bound here, so the tap leads to the first bind, carrying the DeviceBean under
        // "device".
        assertEquals(HostFirstBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(StandIns.DEVICE_ID, ((DeviceBean) bind.getSerializableExtra("device")).getSN());
    }

    @Test
    public void aDeviceThatHasAHostIsJoinedAsSubUserNotBoundAgain() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.bindHost();
        // The second newUser is the one logged in, so the device already has a host that is
        // another user.
        LinkedApp.newUser();
        MyDeviceActivity devices = Robolectric.buildActivity(MyDeviceActivity.class, LinkedApp.login(LinkedApp.phone()))
                .setup().get();
        // A scanned device label: the device is not free for a first bind.
        LinkedApp.scanned(devices, devices.findViewById(R.id.toolbar_right_tv2),
                "http://nasapi.example/device?model=N20&sn=" + StandIns.DEVICE_ID);
        // Waited for because the scan result arrives asynchronously.
        LinkedApp.waitFor(() -> devices.getString(R.string.device_bind_tip2).equals(ShadowToast.getTextOfLatestToast()));

        devices.findViewById(R.id.btn_add_dev).performClick();
        SearchDevActivity search = Robolectric.buildActivity(SearchDevActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        firstRow(search, R.id.rv_dev).performClick();
        Intent bind = LinkedApp.runUntilStarted(search);
        // Same search path as the previous test, but with a host present the tap opens the
        // sub-user bind.
        assertEquals(SubUserBindActivity.class.getName(), bind.getComponent().getClassName());
    }

    @Test
    public void awayFromTheLanConnectsThroughTheP2PTunnel() {
        LinkedApp.resetDevice();
        LinkedApp.newUser();
        LinkedApp.bindHost();
        LinkedApp.login(LinkedApp.phone());
        LinkedApp.chooseDevice();
        // Hidden from the LAN, the device can only be reached by the other route.
        LinkedApp.device().setDiscoverable(false);
        LinkedApp.connect(new Intent(RuntimeEnvironment.getApplication(), OnlinkActivity.class));
        assertEquals("", MyApplication.loginByNearNetIP);
        // Exactly one session shows the tunnel connection was made once.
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
        // The stored p2p_id is overwritten and the device is hidden, so the screen has no route to
        // try.
        MMKVUtil.getInstance().putString("p2p_id", "");
        LinkedApp.device().setDiscoverable(false);
        OnlinkActivity onlink = Robolectric.buildActivity(OnlinkActivity.class).setup().get();
        // null means OnlinkActivity started nothing.
        assertNull(LinkedApp.runUntilStarted(onlink));
        assertEquals(View.VISIBLE, onlink.findViewById(R.id.ll_error).getVisibility());
        // tv_onlink is looked up from the decor view rather than with the activity's findViewById.
        assertEquals(onlink.getString(R.string.device_link_error), text(onlink.getWindow().getDecorView(), R.id.tv_onlink));
        // No session was opened for this user.
        assertEquals(0, LinkedApp.device().sessionsOf(LinkedApp.userId()).size());
    }
}
