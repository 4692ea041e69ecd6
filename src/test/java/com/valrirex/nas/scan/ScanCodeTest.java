/*
 * Drives QR scanning through the app's own screens. The first test builds an invite text from a
 * new host's invite code, logs a second new user in and opens SubUserBindActivity. Its camera
 * button leads into ScanCodeActivity, whose camera is fed a drawn preview frame until it finishes
 * with RESULT_OK. That result goes back to the bind screen, whose dialog is confirmed, and the
 * connect flow must leave the user on the device with type 2. The second test hands a scan result
 * straight to the home screen, confirms the dialog and waits for the toast.
 */
package com.valrirex.nas.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.user.SubUserBindActivity;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import stand.StandIns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The QR scanner decodes the camera's frames; a PC login scanned on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    /** A preview frame (NV21) of the camera, its light plane showing the QR code of the text. */
    private static byte[] frameWithQr(String text, Camera.Size size) throws WriterException {
        // The writer scales the code, quiet zone included, to 400×400, so the preview must be at
        // least that large on each side.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 holds width×height light bytes, then half as many colour bytes; a 640×480 preview
        // gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // 128 is neutral in the colour plane, so the frame is a grey-scale image on white.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        int left = (size.width - qr.getWidth()) / 2;
        int top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // A dark module sets the light byte to 0; for a 640×480 preview the code
                    // starts at x 120, y 40.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void anInviteQrInTheCameraIsDecodedAndJoinsTheDevice() throws Exception {
        // Fetching the invite code leaves its host bound, so this user joins a device that already
        // has a host.
        String qr = StandIns.DEVICE_ID + "##voocool##" + LinkedApp.hostInviteCode() + "##voocool##N20##voocool##"
                + LinkedApp.P2P_ID + "##voocool##" + System.currentTimeMillis();

        // The user who joins: a second new account, logged in after the host.
        LinkedApp.newUser();
        LinkedApp.login(LinkedApp.phone());
        DeviceBean device = new DeviceBean();
        device.setSN(StandIns.DEVICE_ID);
        device.setMachineMode("N20");
        SubUserBindActivity bind = Robolectric.buildActivity(SubUserBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubUserBindActivity.class).putExtra("device", device))
                .setup().get();
        // With the camera granted, the button starts the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bind.findViewById(R.id.btn_qr).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(bind).getNextStartedActivityForResult();
        // Taking the same start off the plain list leaves runUntilStarted below to see only what
        // the bind screen starts next.
        shadowOf(bind).getNextStartedActivity();

        // Registers one camera so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, scanning.intent).setup().get();
        SurfaceView preview = scan.findViewById(R.id.scanner_view);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
        // The camera the screen opened: Robolectric's camera shadow hands it the frame.
        Field opened = ScanCodeActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scan);
        // Sized from the camera's own preview size, so the frame's layout matches what the preview
        // callback delivers.
        byte[] frame = frameWithQr(qr, camera.getParameters().getPreviewSize());
        // At most 50 frames, 100 ms apart; the loop stops once the scanner is finishing with its
        // result.
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            // The camera's next frame; the screen asks for one more while it decodes nothing.
            shadowOf(camera).invokePreviewCallback(frame);
            // Gives work off the main thread time to run, then idle runs what it posted to the
            // main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        shadowOf(bind).receiveResult(scanning.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Accepting the join prompt is what sends the bind screen on to OnlinkActivity.
        LinkedApp.dialog(bind, MessageDialog.class).requireView().findViewById(R.id.dialog_message_confirm_btn).performClick();
        Intent onlink = LinkedApp.runUntilStarted(bind);
        assertEquals(OnlinkActivity.class.getName(), onlink.getComponent().getClassName());
        LinkedApp.connect(onlink);
        // bindHost gives the host type 1; a user who joins through an invite must end up with type
        // 2.
        assertEquals(2, LinkedApp.device().user(LinkedApp.userId()).get("type").getAsInt());
    }

    @Test
    public void aPcLoginQrScannedOnHomeSignsThePcIn() {
        MainActivity main = LinkedApp.start();
        // The camera is skipped here: the text comes back as the scanner's result.
        LinkedApp.scanned(main, main.findViewById(R.id.iv_scan), "pc####-PC0001");
        LinkedApp.dialog(main, CommonConfirmDialog.class).requireView().findViewById(R.id.btn_confirm).performClick();
        // The toast is the only sign checked that the PC login went through.
        LinkedApp.waitFor(() -> "Logged in on the PC".equals(ShadowToast.getTextOfLatestToast()));
    }
}
