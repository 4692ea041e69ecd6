/*
 * Lets the user reboot or power off the device over TCP after a confirmation dialog, and shows the
 * scheduled shutdown time. Each onResume shows the time stored in MMKV and asks the device for its
 * task list. The reply, routed to mHandler by JsonUtils, updates MMKV and the label. A power reply
 * either ends the session through MyApplication.reLogin with the command that was sent, or shows a
 * failure toast.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.TimeTaskBean;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.databinding.ActivityDevicePowerBinding;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;

/**
 * Power settings of the device: reboot and shut down now (system/reboot, system/poweroff), and
 * the scheduled shutdown, whose time is shown here and set on DevShutDownByTimeActivity.
 */
public class DevicePowerActivity extends BaseActivity<ActivityDevicePowerBinding> {
    /** The power command waiting for its reply: "reboot" or "poweroff". */
    private String sentCmd = "";

    /**
     * Receives device replies through JsonUtils; msg.what tells the kind of reply.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // scheduled tasks
                case 10008:
                    // Only the first task counts. Its time is zero-padded, so hour 7 and minute 5
                    // become "07:05", and open 1 turns automatic shutdown on.
                    ArrayList<TimeTaskBean> tasks = JsonUtils.getInstance().getTimeTaskList();
                    if (tasks.size() > 0) {
                        TimeTaskBean task = tasks.get(0);
                        String hour = task.getHour() < 10 ? "0" + task.getHour() : String.valueOf(task.getHour());
                        String min = task.getMin() < 10 ? "0" + task.getMin() : String.valueOf(task.getMin());
                        MMKVUtil.getInstance().putString("shut_time", hour + ":" + min);
                        MMKVUtil.getInstance().putBoolean("auto_shut_down", task.getOpen() == 1);
                    } else {
                        // No task means no scheduled shutdown.
                        MMKVUtil.getInstance().putBoolean("auto_shut_down", false);
                    }
                    // MMKV is written first and the label is read back from it, so onResume can
                    // show the last known state before the reply arrives.
                    showShutdownTime();
                    break;
                // reply to reboot or poweroff
                case 10009:
                    // Hides the loading shown since the command was confirmed, whatever the
                    // result.
                    showLoadingDialog(false);
                    String result = (String) msg.obj;
                    if ("create_success".equals(result) || "operate_success".equals(result) || "recycle_success".equals(result)) {
                        // The device goes away now: the screen in front shows the same tip as
                        // when the device announces a reboot or power-off, and the app goes
                        // offline.
                        MyApplication.reLogin(sentCmd);
                    } else if ("operate_fail".equals(result)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        // Any other reply text is shown as it is.
                        ToastUtil.showToastShort(result);
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityDevicePowerBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevicePowerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_power_set_title));
        // Registered again in onResume, since DeviceInfoActivity registers its own handler on the
        // same JsonUtils instance.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.llReboot.setOnClickListener(this);
        myViewBinding.llShutdown.setOnClickListener(this);
        myViewBinding.llSetTime.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the timer screen: show what is stored, then ask the device for its task.
        JsonUtils.getInstance().setHandler(mHandler);
        showShutdownTime();
        // The task reply arrives as 10008 and refreshes the label again.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTaskJson());
    }

    private void showShutdownTime() {
        if (MMKVUtil.getInstance().getBoolean("auto_shut_down", false)) {
            // Falls back to "00:00" when no time is stored.
            myViewBinding.tvShutdown.setText(MMKVUtil.getInstance().getString("shut_time", "00:00"));
        } else {
            myViewBinding.tvShutdown.setText(getStringByResId(R.string.dev_power_set_time_no));
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_reboot:
                confirmPower("reboot", getStringByResId(R.string.dev_reboot_title),
                        getStringByResId(R.string.dev_reboot_tip), getStringByResId(R.string.dev_on_reboot));
                break;
            case R.id.ll_shutdown:
                confirmPower("poweroff", getStringByResId(R.string.dev_shutdown_title),
                        getStringByResId(R.string.dev_shutdown_tip), getStringByResId(R.string.dev_on_shut_down));
                break;
            case R.id.ll_set_time:
                redirectActivity(DevShutDownByTimeActivity.class);
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms; cmd also serves as the dialog fragment's tag.
     */
    private void confirmPower(String cmd, String title, String tip, String loadingText) {
        new MessageDialog(title, tip, new MessageDialog.ClickListen() {
            @Override
            public void confirmClick() {
                // Stored before sending, so the 10009 reply can pass the command on to reLogin.
                sentCmd = cmd;
                showLoadingDialog(true, loadingText);
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatPowerJson(cmd));
            }

            @Override
            public void cancelClick() {
                //do nothing
            }
        }).showNow(getSupportFragmentManager(), cmd);
    }
}
