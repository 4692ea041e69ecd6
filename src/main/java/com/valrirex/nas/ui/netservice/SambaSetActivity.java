/*
 * Main Samba screen, with an on/off switch, an external-access switch and copyable SMB addresses
 * built from the device IP. On every resume it requests network info, then 300 ms later the Samba
 * state. Replies reach mHandler as 10008 (network JSON), 10024 (Samba settings JSON) and 10023
 * (result of a settings command). The 10024 reply writes into MyApplication.netServiceState, which
 * SambaAdvanceSetActivity also reads. Toggling a switch sends a settings command built from that
 * same state.
 */
package com.valrirex.nas.ui.netservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivitySambaSetBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.StringUtil;
import com.valrirex.nas.widget.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SambaSetActivity extends BaseActivity<ActivitySambaSetBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * True until the first 10023 reply has been consumed without a toast.
     */
    private boolean firstEnter = true;

    @Override
    public ActivitySambaSetBinding getViewBindingByBase(Bundle bundle) {
        return ActivitySambaSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle bundle) {
        initToolBar("", getStringByResId(R.string.samba_title));
        JsonUtils.getInstance().setHandler(mHandler);


        // Set from cached state before the listener is attached, so this initial check sends no
        // command.
        myViewBinding.cbSambaSwitch.setChecked(MyApplication.netServiceState.getSamba() == 1);

        myViewBinding.cbSambaSwitch.setOnCheckedChangeListener(this);
        myViewBinding.cbExtenalSwitch.setOnCheckedChangeListener(this);

        myViewBinding.tvAddrMacCopy.setOnClickListener(this);
        myViewBinding.tvAddrWinCopy.setOnClickListener(this);
        myViewBinding.tvAdvanceSetting.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume because SambaAdvanceSetActivity installs its own handler
        // on JsonUtils. Returning here makes this screen the receiver again.
        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatNetInfoJson("getnet"));
        // The Samba query is posted through mHandler, so it is sent on the main thread 300 ms
        // after the getnet request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("Samba", "get", 0));
            }
        }, 300);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_addr_mac_copy:
                StringUtil.copy(this, myViewBinding.tvAddrMac.getText().toString());
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_copy_tip));
                break;
            case R.id.tv_addr_win_copy:
                StringUtil.copy(this, myViewBinding.tvAddrWin.getText().toString());
                ToastUtil.showToastShort(getStringByResId(R.string.user_invite_copy_tip));
                break;
            case R.id.tv_advance_setting:
                redirectActivity(SambaAdvanceSetActivity.class);
                break;
        }
    }


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Network reply. Only the first entry of the "network" array is used.
            if (msg.what == 10008) {
                showLoadingDialog(false);
                String json = (String) msg.obj;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        JSONArray networkArray = jsonObject.getJSONArray("network");
                        JSONObject jsonObject1 = networkArray.getJSONObject(0);


                        myViewBinding.tvAddrWin.setText("\\\\" + jsonObject1.getString("ip"));
                        myViewBinding.tvAddrMac.setText("smb://" + jsonObject1.getString("ip"));
                    } catch (JSONException exception) {

                    }
                }
            } else if (msg.what == 10023) {
                showLoadingDialog(false);
                // The first result after entering comes from the initial query, not a user action
                if (firstEnter) {
                    firstEnter = false;
                    return;
                }
                String code = (String) msg.obj;
                if ("create_success".equals(code) || "operate_success".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_success));
                } else if ("already_exist".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_exist));
                } else if ("operate_fail".equals(code)) {
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                }


            } else if (msg.what == 10024) {
                // Samba settings reply. Unlike the other two codes, it does not close the loading
                // dialog.
                String json = (String) msg.obj;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");

                        // These four fields are copied into the shared state that
                        // SambaAdvanceSetActivity and the external switch's command read. The
                        // samba flag is not part of this reply, so the main switch still shows the
                        // cached getSamba().
                        MyApplication.netServiceState.setSmbMax(data.getString("max_version"));
                        MyApplication.netServiceState.setSmbMin(data.getString("min_version"));
                        MyApplication.netServiceState.setOplocks_open(data.getInt("oplocks_open"));
                        MyApplication.netServiceState.setStorage_open(data.getInt("storage_open"));


                        // The listeners are detached while the device state is shown, so
                        // onCheckedChanged does not send a settings command.
                        myViewBinding.cbSambaSwitch.setOnCheckedChangeListener(null);
                        myViewBinding.cbExtenalSwitch.setOnCheckedChangeListener(null);
                        myViewBinding.cbSambaSwitch.setChecked(MyApplication.netServiceState.getSamba() == 1);
                        myViewBinding.cbExtenalSwitch.setChecked(MyApplication.netServiceState.getStorage_open() == 1);
                        myViewBinding.cbSambaSwitch.setOnCheckedChangeListener(SambaSetActivity.this);
                        myViewBinding.cbExtenalSwitch.setOnCheckedChangeListener(SambaSetActivity.this);
                    } catch (JSONException e) {

                    }

                }

            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = buttonView.getId();
        // The cached flag is updated before sending. The loading dialog stays open until the next
        // 10023 reply.
        if (i == R.id.cb_samba_switch) {
            showLoadingDialog(true);
            MyApplication.netServiceState.setSamba(isChecked ? 1 : 0);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBServiceCmd("Samba", "settings", isChecked ? 1 : 0));

        } else if (i == R.id.cb_extenal_switch) {
            // External access is refused when the outside state is 2 and the user type is not 1.
            // The listener is detached while the switch is reset, so no off command is sent.
            if (isChecked && MyConstants.getUserInfo().getOutsideState() == 2 && MyConstants.getUserInfo().getType() != 1) {
                myViewBinding.cbExtenalSwitch.setOnCheckedChangeListener(null);
                myViewBinding.cbExtenalSwitch.setChecked(false);
                myViewBinding.cbExtenalSwitch.setOnCheckedChangeListener(this);
                ToastUtil.showToastShort(getStringByResId(R.string.ban_device_for_outside));
            } else {
                // Sends the full advanced command with the new storage flag. The cached max, min
                // and oplocks values are resent as they are.
                showLoadingDialog(true);
                MyApplication.netServiceState.setStorage_open(isChecked ? 1 : 0);

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBAdvanceCmd("Samba", "settings",
                        isChecked ? 1 : 0, MyApplication.netServiceState.getSmbMax(),
                        MyApplication.netServiceState.getSmbMin(), MyApplication.netServiceState.getOplocks_open()));

            }
        }


    }
}
