/*
 * Shows a support screen with two entries and a QR code. The help center and feedback entries open
 * their screens only while the stored local_login flag is false; otherwise they show a limit
 * toast. The QR code is built once, from a fixed address at 200 dp. A long press saves it as a
 * JPEG under external storage and asks the media scanner to index the file.
 */
package com.valrirex.nas.ui.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.google.zxing.WriterException;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityTechSupportBinding;
import com.valrirex.nas.ui.feedback.FeedbackTypeActivity;
import com.valrirex.nas.utils.EncodingHandler;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.widget.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TechSupportActivity extends BaseActivity<ActivityTechSupportBinding> {

    @Override
    public ActivityTechSupportBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityTechSupportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.tech_support_title));

        myViewBinding.tvHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the feedback entry: while the local_login flag is set, only the
                // toast appears.
                if (MMKVUtil.getInstance().getBoolean("local_login",false)){
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                }else{
                    redirectActivity(HelpCenterActivity.class);
                }
            }
        });
        myViewBinding.tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MMKVUtil.getInstance().getBoolean("local_login",false)){
                    ToastUtil.showToastShort(getStringByResId(R.string.local_login_limite));
                }else{
                    redirectActivity(FeedbackTypeActivity.class);
                }
            }
        });

        //生成二维码
        Bitmap qrbit = null;
        try {
            // The size is 200 dp converted to pixels for this screen. If encoding fails, the
            // exception is only printed and qrbit stays null, which leaves the image empty.
            qrbit = EncodingHandler.createQRCode_qbb("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER",ScreenUtils.dip2px(this,200));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        myViewBinding.ivQr.setImageBitmap(qrbit);
        // qrbit is reassigned inside the try, so it is not effectively final; this copy lets the
        // long-click listener capture it.
        Bitmap finalQrbit = qrbit;
        myViewBinding.ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The success toast shows only when a path comes back; a null bitmap or a failed
                // save produces no message.
                if (saveFilePath(finalQrbit) != null) {
                    ToastUtil.showToastShort(getStringByResId(R.string.user_invite_save_tip));
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into a screenShoot folder under the external
     * storage root, named by the current time in milliseconds. It returns the absolute path, or
     * null when bm is null or any step throws.
     */
    private String saveFilePath(Bitmap bm) {
        String path = null;
        if (bm != null) {
            try {
                String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Valrirex/screenShoot/";
                String sdCardPatheImageDir = sdCardPath;
                File file = new File(sdCardPatheImageDir);
                // The mkdirs result is not checked. If the folder cannot be created, opening the
                // stream throws, and the method returns null.
                if (!file.exists()) {
                    file.mkdirs();
                }
                String imgFileName = System.currentTimeMillis() + ".jpg";
                File imageFile = new File(file, imgFileName);
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                try {
                    if (!bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)) {
                        // A false return from compress is turned into an exception, so the catch
                        // below returns null instead of a path.
                        throw new IOException("compress failed: " + imageFile);
                    }
                    bos.flush();
                } finally {
                    // Closing the buffered stream also closes the file stream under it, on success
                    // or failure.
                    bos.close();
                }

                // The scan broadcast lets gallery apps see the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                sendBroadcast(intent);
                return imageFile.getAbsolutePath();
            } catch (Exception e) {
            }
        }
        return path;
    }

}
