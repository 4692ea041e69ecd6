/*
 * Binds the current user to a device as a shared user with role 0, using either a typed invite
 * code or a scanned QR code. Both paths end in checkInviteCodeState, and the presenter's
 * checkCodeFinish callback then stores the device identity in MMKV and opens OnlinkActivity. The
 * scan result is parsed in the callback registered by setScanResultCallback, and scanFields
 * carries its parts from the confirm dialog through to checkCodeFinish.
 */
package com.valrirex.nas.ui.main.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.base.ui.CheckPermissionDialogCallBak;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivitySubUserBindBinding;
import com.valrirex.nas.scan.ScanCodeActivity;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

public class SubUserBindActivity extends BaseActivity<ActivitySubUserBindBinding> implements MineContract.View {

    private String inviteCode = "";
    private MinePresenter minePresenter;
    private DeviceBean deviceBean;
    /**
     * Stays null until the user confirms a scanned code, so checkCodeFinish can tell whether a
     * scan or a typed code led to it.
     */
    private String[] scanFields;

    @Override
    public ActivitySubUserBindBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivitySubUserBindBinding.inflate(getLayoutInflater());
    }


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        new MinePresenter(this, this);
        minePresenter.start();

        initToolBar("", getStringByResId(R.string.device_bind_title));
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("device");
        myViewBinding.btnLink.setOnClickListener(this);
        myViewBinding.btnQr.setOnClickListener(this);

        // Registers the handler that parses the result delivered to resultLauncher from the btn_qr
        // path.
        setScanResultCallback();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void initView() {
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.minePresenter = (MinePresenter) presenter;

    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> lists) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> lists) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_link:
                inviteCode = myViewBinding.etCode.getText().toString();
                // An empty code stops here with a toast and never reaches the presenter.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.device_invite_code_empty));
                    return;
                }
                minePresenter.checkInviteCodeState(inviteCode);
                break;
            case R.id.btn_qr:
                // The scanner opens only when the camera permission is granted, and a denial does
                // nothing here.
                CheckPermissionDialog(new CheckPermissionDialogCallBak() {
                    @Override
                    public void hasPermission(boolean isPermission) {
                        if (isPermission) {
                            Intent cameraIntent = new Intent(SubUserBindActivity.this, ScanCodeActivity.class);
                            resultLauncher.launch(cameraIntent);
                        }
                    }
                }, Manifest.permission.CAMERA);

                break;
            default:
                break;
        }
    }

    private void setScanResultCallback() {

        setActivityForResultCallBack(new ActivityResultCallback<Object>() {
            @Override
            public void onActivityResult(Object result) {

                LogUtil.showLog("scan", "==result==" + result);

                // expected fields: device id, invite code, device nick, p2p id, creation time in ms
                if (result != null && result.toString().contains("##voocool##")) {
                    // Example: "A##voocool##B##voocool##C##voocool##D##voocool##T" splits into
                    // five parts, so arr[0] is A and arr[4] is T. Fewer than five parts is
                    // rejected.
                    String[] arr = result.toString().split("##voocool##");
                    if (arr.length < 5) {
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                        return;
                    }
                    long dateTime = Long.valueOf(arr[4]);
                    // The code expires after 5 × 1000 × 60 = 300000 ms. A code created 240000 ms
                    // ago passes and one created 360000 ms ago is rejected, while a timestamp in
                    // the future gives a negative difference and passes.
                    if ((System.currentTimeMillis() - dateTime) > 5 * 1000 * 60) {
                        ToastUtil.showToastShort(getStringByResId(R.string.invite_code_time_out));
                        return;
                    }

                    // The confirm text shows arr[2], the device nick, so the user can check which
                    // device they are joining before the code is sent.
                    new MessageDialog(getStringByResId(R.string.device_bind_title), getString(R.string.device_bind_by_code_tip, arr[2]), new MessageDialog.ClickListen() {
                        @Override
                        public void cancelClick() {

                        }

                        @Override
                        public void confirmClick() {
                            String code = arr[1];
                            // These values are saved only after the server accepts the code.
                            // checkCodeFinish then overwrites device_id and device_nick from deviceBean.
                            scanFields = arr;

                            LogUtil.showLog("scan", "==code==" + code);

                            minePresenter.checkInviteCodeState(code);
                        }
                    }).showNow(getSupportFragmentManager(), "");
                } else if (result != null && !result.toString().contains("##voocool##")) {
                    ToastUtil.showToastShort(getStringByResId(R.string.invite_code_error));
                    return;
                }
            }
        });
    }

    @Override
    public void bindSuccess(int code) {
        // Only code 1 counts as success, and every other code shows the time-out message.
        if (code == 1) {
            MMKVUtil.getInstance().putBoolean("hasbind", true);
            redirectActivity(OnlinkActivity.class);
            finish();
        } else {
            ToastUtil.showToastShort(getStringByResId(R.string.invite_code_time_out));
        }
    }

    @Override
    public void checkCodeFinish(String p2pID) {
        if (scanFields != null) {
            MMKVUtil.getInstance().putString("device_id", scanFields[0]);
            MMKVUtil.getInstance().putString("device_nick", scanFields[2]);
            // p2p_id is likewise replaced below by the p2pID the presenter returns.
            MMKVUtil.getInstance().putString("p2p_id", scanFields[3]);
        }
        MMKVUtil.getInstance().putBoolean("hasbind", true);
        // deviceBean comes from the "device" intent extra and is read on both the typed and the
        // scanned path.
        MyApplication.currentDevID = deviceBean.getSN();
        MMKVUtil.getInstance().putString("device_nick", deviceBean.getMachineMode());
        MMKVUtil.getInstance().putString("device_id", deviceBean.getSN());
        MMKVUtil.getInstance().putString("p2p_id", p2pID);
        // Role 0 marks a shared user, while the host bind flow stores role 1.
        MMKVUtil.getInstance().putInt("role", 0);
        redirectActivity(OnlinkActivity.class);
        finish();
    }
}
