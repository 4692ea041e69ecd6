/*
 * Binds the device passed in the "device" intent extra to the logged-in user as its host. Tapping
 * the link button stores the login user as "device_host" with role 1, then asks the presenter to
 * bind by the device's SN and machine mode. When the presenter reports the result through
 * bindSuccess, the device details go into MMKV and OnlinkActivity opens with "from" set to
 * "first_bind". The other MineContract.View callbacks do nothing here.
 */
package com.valrirex.nas.ui.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.DeviceBean;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.databinding.ActivityHostFirstBindBinding;
import com.valrirex.nas.ui.device.OnlinkActivity;
import com.valrirex.nas.ui.main.mine.MineContract;
import com.valrirex.nas.ui.main.mine.MinePresenter;
import com.valrirex.nas.utils.MMKVUtil;

import java.util.ArrayList;

public class HostFirstBindActivity extends BaseActivity<ActivityHostFirstBindBinding> implements MineContract.View {

    private DeviceBean deviceBean;

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        // This is the only place minePresenter is assigned, and createdViewByBase calls start() on
        // it right after constructing a MinePresenter with this view.
        this.minePresenter = (MinePresenter) presenter;
    }

    private MinePresenter minePresenter;

    @Override
    public void initView() {
    }

    @Override
    public ActivityHostFirstBindBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityHostFirstBindBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        new MinePresenter(this, this);
        minePresenter.start();

        initToolBar("", getStringByResId(R.string.device_bind_title));
        // Both the click handler and bindSuccess read the SN and machine mode from this bean.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("device");
        myViewBinding.btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host and role are written before the bind request is sent, so they are
                // already in MMKV when the result arrives.
                MMKVUtil.getInstance().putString("device_host", MMKVUtil.getInstance().getString("login_user", ""));
                MMKVUtil.getInstance().putInt("role", 1);
                minePresenter.bindDevice("", deviceBean.getSN(), deviceBean.getMachineMode());
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void getDeviceListFinish(ArrayList<DeviceBean> lists) {

    }

    @Override
    public void getShareUserListFinish(ArrayList<ShareUserBean> lists) {

    }

    @Override
    public void bindSuccess(int code) {
        // The result code is not checked, and the machine mode is stored as both the device nick
        // and the device name.
        MMKVUtil.getInstance().putBoolean("hasbind", true);
        MMKVUtil.getInstance().putString("device_nick", deviceBean.getMachineMode());
        MMKVUtil.getInstance().putString("device_name", deviceBean.getMachineMode());
        MMKVUtil.getInstance().putString("device_id", deviceBean.getSN());
        Intent intent = new Intent(this, OnlinkActivity.class);
        intent.putExtra("from", "first_bind");
        redirectActivity(intent);
        // Finishing here keeps the Back button from returning to the bind screen after
        // OnlinkActivity opens.
        finish();
    }

    @Override
    public void checkCodeFinish(String p2pID) {

    }
}
