/*
 * Shows an invite QR code and text code for the current device, using values stored in MMKV.
 * createdViewByBase creates a UserPresenter and starts it. userPresenter is assigned only in
 * setPresenter, so start() works only if the presenter's constructor calls setPresenter. initView
 * and the refresh button ask the presenter for a code by device_id. getCodeFinish shows the code
 * and encodes it with other device values into the QR image. The other buttons save a screenshot
 * to external storage or copy the code.
 */
package com.valrirex.nas.ui.main.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.google.zxing.WriterException;
import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityUserInviteBinding;
import com.valrirex.nas.utils.EncodingHandler;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.ScreenUtils;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserInviteActivity extends BaseActivity<ActivityUserInviteBinding> implements UserContract.View {

    private UserPresenter userPresenter;

    @Override
    public ActivityUserInviteBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityUserInviteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The instance is not kept here; the field is filled through the setPresenter callback.
        new UserPresenter(this,this);
        userPresenter.start();
        initToolBar("",getStringByResId(R.string.user_invite_title));
        myViewBinding.tvHostNick.setText(MMKVUtil.getInstance().getString("login_user",""));
        String str = getString(R.string.user_invite_tip, MMKVUtil.getInstance().getString("device_name", "JNS-201"));

        myViewBinding.tvDevNick.setText(str);
        String str2 = getStringByResId(R.string.user_invite_tip2);
        myViewBinding.tvTip2.setText(str2);
        try {
            // A placeholder QR is drawn at screen width minus 140 px until a real code arrives. If
            // encoding fails, the image is left unset.
            Bitmap bitmap = EncodingHandler.createQRCode_qbb("no_result",  ScreenUtils.getScreenWidth(this) - 140);
            myViewBinding.ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        myViewBinding.tvTypeSave.setOnClickListener(this);
        myViewBinding.tvTypeCopy.setOnClickListener(this);
        myViewBinding.tvTypeRefresh.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        userPresenter = (UserPresenter) presenter;
    }

    @Override
    public void initView() {
        // The code comes back asynchronously through getCodeFinish.
        userPresenter.getInviteCode(MMKVUtil.getInstance().getString("device_id", "JLINK00000001"));
    }

    @Override
    public void getSMScode() {

    }

    @Override
    public void getCodeFinish(String code) {
        myViewBinding.tvCode.setText(code);

        // The payload joins device id, code, device name and p2p id with a fixed separator. The
        // current time is appended last, so each QR differs even for the same code.
        String str =   MMKVUtil.getInstance().getString("device_id", "JLINK00000001") + "##voocool##" + code + "##voocool##"
                + MMKVUtil.getInstance().getString("device_name", "JNS-21") + "##voocool##" + MMKVUtil.getInstance().getString("p2p_id", "0001") + "##voocool##"
                + System.currentTimeMillis();
        // If encoding fails, the bitmap stays null and setImageBitmap(null) clears the image.
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createQRCode_qbb(str,  ScreenUtils.dip2px(UserInviteActivity.this,183.0F));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        myViewBinding.ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void deleteOrSwitchSuccess(String msg) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_type_save:{
                // Captures the whole window without the status bar, so the saved picture includes
                // the text around the QR code.
                Bitmap bitmap = ScreenUtils.snapShotWithoutStatusBar(UserInviteActivity.this);
                saveFilePath(bitmap);
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_save_tip));
            }
            break;
            case R.id.tv_type_copy:
                StringUtil.copy(this,myViewBinding.tvCode.getText().toString());
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_copy_tip));
                break;
            case R.id.tv_type_refresh:
                // Requests a new code; the QR and text update when getCodeFinish is called.
                userPresenter.getInviteCode(MMKVUtil.getInstance().getString("device_id", "JLINK00000001"));
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 under "Valrirex/screenShoot" in external storage,
     * named by the current millisecond. It then broadcasts a media scan for the file and returns
     * its absolute path. It returns null for a null bitmap or when any exception occurs.
     */
    private String saveFilePath(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                //图片路径
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Valrirex/screenShoot/";
                File filePic = new File(savePath);
                if (!filePic.exists()) {//若不存在，则创建目录
                    // The mkdirs result is not checked. If the directory cannot be made, opening
                    // the stream throws and the catch below returns null.
                    filePic.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                filePic = new File(savePath, fileName);

                FileOutputStream fos = null;

                fos = new FileOutputStream(filePic);

                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    // A false result from compress becomes an IOException, so no scan broadcast is
                    // sent for a bad file.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)) {
                        throw new IOException("compress failed: " + filePic);
                    }
                    bos.flush();
                } finally {
                    // Closing in finally releases the file even when compress fails or throws.
                    bos.close();
                }
                Intent localIntent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri localUri = Uri.fromFile(filePic);
                localIntent.setData(localUri);
                sendBroadcast(localIntent);
                return filePic.getAbsolutePath();
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 将视图转换成bitmap
     *
     * @param view 视图
     * @return 返回转换成的bitmap
     */
    public Bitmap createViewBitmap(View view) {
        // The view must already be laid out. Bitmap.createBitmap throws if the width or height is
        // zero. The drawing uses the view's current size.
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
