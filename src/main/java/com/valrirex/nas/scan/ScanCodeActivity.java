/*
 * Scans QR codes from the camera preview or from a picked picture and returns the first text
 * found. The camera opens only when resumed and the surface exists, and it closes on pause or
 * surface loss. Preview frames are requested one at a time, and each is decoded on a single worker
 * thread. A failed decode re-arms the next frame on the UI thread, so at most one frame is decoded
 * at once. Both paths end in returnResult, which releases the camera and finishes.
 */
package com.valrirex.nas.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityScanCodeBinding;
import com.valrirex.nas.ui.main.home.GlideEngine;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR scanner. Frames of the back camera's preview are decoded with zxing on a worker thread; the
 * album buttons decode a QR code from a picked picture instead. The text found is returned with
 * RESULT_OK in the extra "qr_scan_result"; leaving returns nothing.
 */
public class ScanCodeActivity extends BaseActivity<ActivityScanCodeBinding> implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Longest side a picked picture is decoded at. */
    private static final int MAX_IMAGE_SIDE = 1600;

    /**
     * Only used on the decode thread, where decodes run one after another, and reset after every
     * call.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Base hints for every decode. decode() copies them, so TRY_HARDER for album pictures never
     * sticks to camera frames.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Non-null only between a successful openCamera and closeCamera. UI-thread checks on it decide
     * whether frames are still wanted.
     */
    private Camera camera;
    /**
     * The preview cannot be attached until the surface exists, so openCamera waits on this flag.
     */
    private boolean surfaceReady;
    /**
     * Reset to off on every close, so the icon matches a newly opened camera.
     */
    private boolean lightOn;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    public ActivityScanCodeBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityScanCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The thread starts before the surface callback is added, so decodeHandler exists before
        // any frame can arrive.
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        myViewBinding.scannerToolbarBack.setOnClickListener(this);
        myViewBinding.scannerToolbarAlbum.setOnClickListener(this);
        myViewBinding.scanCodeDeviceAlbum.setOnClickListener(this);
        myViewBinding.scanCodeDeviceLight.setOnClickListener(this);
        SetTextViewDrawable.setTopView(myViewBinding.scanCodeDeviceLight, R.mipmap.icon_device_light_off);
        myViewBinding.scannerView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called from onResume and from the surface callbacks because either may come last. On a
        // first start onResume returns early while surfaceReady is false, and surfaceCreated then
        // opens the camera.
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // quit() drops decodes still queued. A running decode may still post a result, and
        // returnResult ignores it once finishing.
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The preview display must not outlive its surface, so the camera is released here as
        // well.
        closeCamera();
    }

    /**
     * Starts the preview once the surface exists, the camera permission is granted and the phone
     * has a camera; otherwise only the album is offered.
     */
    private void openCamera() {
        if (camera != null || !surfaceReady || !isActive) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and gives null if there is none. A
            // phone with only a front camera passes the count check but stops here.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // The focus mode is set only when supported, since setParameters rejects unsupported
            // values.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(myViewBinding.scannerView.getHolder());
            camera.startPreview();
            // Exactly one frame is delivered per arming, and onPreviewFrame re-arms only after a
            // failed decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            LogUtil.showLog("scan", "==camera open failed==" + e);
            // Releases a half-opened camera, so a later openCamera can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lightOn = false;
        SetTextViewDrawable.setTopView(myViewBinding.scanCodeDeviceLight, R.mipmap.icon_device_light_off);
    }

    /**
     * Decodes one preview frame off the main thread; without a result the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Ignores a frame that arrives after closeCamera.
        if (camera == null || data == null) {
            return;
        }
        // The preview size is read here on the UI thread, because the camera may already be
        // released when the posted decode runs.
        Camera.Size size = cam.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decodeHandler.post(() -> {
            // The whole frame is decoded: QR codes are found at any rotation, so the portrait
            // display needs no rotation of the landscape frame.
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), false);
            // The camera is checked again on the UI thread because it may have closed while
            // decoding; then nothing is re-armed, and onResume starts over through openCamera.
            runOnUiThread(() -> {
                if (text != null) {
                    returnResult(text);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    private String decode(LuminanceSource source, boolean tryHarder) {
        // A fresh copy per call keeps the shared hints unchanged.
        Map<DecodeHintType, Object> decodeHints = new EnumMap<>(hints);
        if (tryHarder) {
            decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        try {
            // Not found, checksum and format failures are all ReaderException and become null.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), decodeHints).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void toggleLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        // The state flips only when the torch is supported, so the icon never shows a light the
        // camera lacks.
        lightOn = !lightOn;
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        SetTextViewDrawable.setTopView(myViewBinding.scanCodeDeviceLight, lightOn ? R.mipmap.icon_device_light_on : R.mipmap.icon_device_light_off);
    }

    private void pickImage() {
        MMKVUtil.getInstance().putBoolean("file_mode_default", true);
        MMKVUtil.getInstance().putBoolean("hide_upload", true);
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.valrirex.nas.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // setCount(1) allows a single pick, so the first entry is the picture.
                        decodeImage(photos.get(0).path);
                    }

                    @Override
                    public void onCancel() {
                        // Nothing picked: the camera scan goes on.
                    }
                });
    }

    /**
     * Looks for a QR code in the picture at path; a picture without one gets the invalid-code tip.
     */
    private void decodeImage(String path) {
        decodeHandler.post(() -> {
            String text = null;
            // Null when the file cannot be decoded as an image; the text then stays null and the
            // tip is shown.
            Bitmap bitmap = loadSampled(path);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // After sampling neither side exceeds 1600, so this holds at most 1600 × 1600 =
                // 2,560,000 ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Pictures get the slower TRY_HARDER search, since each is decoded only once.
                text = decode(new RGBLuminanceSource(width, height, pixels), true);
            }
            String result = text;
            runOnUiThread(() -> {
                if (result != null) {
                    returnResult(result);
                } else {
                    ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                }
            });
        });
    }

    private static Bitmap loadSampled(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // A 4000×3000 picture: 4000/1 and 4000/2 exceed 1600, 4000/4 = 1000 does not, so it loads
        // at 1000×750. If the size cannot be read, outWidth is -1 and sample stays 1.
        while (bounds.outWidth / sample > MAX_IMAGE_SIDE || bounds.outHeight / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void returnResult(String text) {
        // A frame result and an album result can both arrive; the first finishes the activity and
        // later ones are ignored.
        if (isFinishing()) {
            return;
        }
        LogUtil.showLog("scan", "==scan result==" + text);
        // The camera is released at once rather than waiting for onPause.
        closeCamera();
        Intent data = new Intent();
        data.putExtra("qr_scan_result", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.scanner_toolbar_back) {
            goBackByQuick();
        } else if (id == R.id.scanner_toolbar_album || id == R.id.scan_code_device_album) {
            pickImage();
        } else if (id == R.id.scan_code_device_light) {
            toggleLight();
        }
    }
}
