/*
 * Shows and edits a device's scheduled power-off task, talking to the device over a TCP link. On
 * resume it asks the device for its time-task list. JsonUtils posts the parsed reply to the
 * main-thread handler as message 10008, which fills the time, switch and repeat views from the
 * first task and caches the time and switch state in MMKV. Picking a time or weekdays only changes
 * local fields and the cached "shut_time"; nothing is sent until the toolbar save button sends a
 * set or modify request. Its reply arrives as 10009 and, on success, triggers a fresh task query
 * so the views re-sync with the device.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.valrirex.nas.R;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.TimeTaskBean;
import com.valrirex.nas.databinding.ActivityDevShutDownByTimeBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class DevShutDownByTimeActivity extends BaseActivity<ActivityDevShutDownByTimeBinding> {

    private boolean enable;
    /**
     * Mode 1 means one-time; any other value is shown as repeating on the days in week, a bitmask
     * where bit i stands for entry i of week_day_select.
     */
    private int mode = 1;
    private int week = -1;
    /**
     * Stays null until the first 10008 reply, and save sends nothing while it is null.
     */
    private ArrayList<TimeTaskBean> task;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // time task list received
                case 10008:
                    showLoadingDialog(false);
                    task = JsonUtils.getInstance().getTimeTaskList();
                    // Only the first task is used; hour and minute are zero-padded, e.g. hour 7
                    // and minute 5 give "07:05".
                    if (task.size() > 0) {
                        String hour = String.valueOf(task.get(0).getHour());
                        String min = String.valueOf(task.get(0).getMin());
                        if (task.get(0).getHour() < 10) {
                            hour = "0" + hour;
                        }
                        if (task.get(0).getMin() < 10) {
                            min = "0" + min;
                        }

                        MMKVUtil.getInstance().putString("shut_time", hour + ":" + min);
                        myViewBinding.tvShutTime.setText(MMKVUtil.getInstance().getString("shut_time", "00:00"));
                        enable = task.get(0).getOpen() == 1;
                        mode = task.get(0).getMode();
                        week = task.get(0).getWeek();
                        // setChecked fires the change listener when the state differs, which also
                        // caches the switch state and recolours the rows.
                        myViewBinding.cbShut.setChecked(enable);
                        MMKVUtil.getInstance().putBoolean("auto_shut_down", enable);
                        refreshRepeat();
                    } else {
                        // For an empty list, unchecking through the listener also sets enable to
                        // false, but the cached shut_time, mode and week are left as they were.
                        myViewBinding.tvShutTime.setText("00:00");
                        myViewBinding.cbShut.setChecked(false);
                        myViewBinding.tvRepeat.setText(getStringByResId(R.string.dev_shut_onetime));
                    }
                    break;
                // result of a task operation
                case 10009:
                    showLoadingDialog(false);
                    String str = (String) msg.obj;
                    // All three success strings show the same toast and re-query the list, so the
                    // views reflect what the device now holds.
                    if ("create_success".equals(str) || "operate_success".equals(str) || "recycle_success".equals(str)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTaskJson());
                    } else if ("operate_fail".equals(str)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        // Any other reply text is shown to the user as it is.
                        ToastUtil.showToastShort(str);
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityDevShutDownByTimeBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevShutDownByTimeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_power_set_time), getStringByResId(R.string.save), true);
        setToolBarRightColor(R.color.blue);

        // Routes JsonUtils replies to this screen's handler until onDestroy clears it.
        JsonUtils.getInstance().setHandler(mHandler);
        myViewBinding.llShutdownTime.setOnClickListener(this);
        myViewBinding.llSetRepeat.setOnClickListener(this);

        // The cached switch state is shown before the device replies; mode still has its default
        // of 1 here, so the repeat row reads one-time.
        enable = MMKVUtil.getInstance().getBoolean("auto_shut_down", false);
        myViewBinding.cbShut.setChecked(enable);
        refreshLayout(enable);
        refreshRepeat();

        myViewBinding.cbShut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                enable = b;
                MMKVUtil.getInstance().putBoolean("auto_shut_down", enable);
                refreshLayout(enable);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume reloads the task every time the screen comes back to the front.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatGetTaskJson());
    }

    @Override
    protected void onDestroy() {
        // Unregisters and drops queued messages before super, so no late reply reaches the views
        // of a destroyed screen.
        JsonUtils.getInstance().clearHandler(mHandler);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refreshRepeat() {
        if (mode == 1) {
            myViewBinding.tvRepeat.setText(getStringByResId(R.string.dev_shut_onetime));
            // One-time mode forces week to 0, matching the dialog rule that weekDay 0 means mode
            // 1.
            week = 0;
        } else {
            boolean[] checkItems = new boolean[7];

            for (int i = 0; i < 7; i++) {
                // Shift binds tighter than &, so this tests bit i; e.g. week 5 (binary 101)
                // selects days 0 and 2.
                if ((1 << i & week) > 0) {
                    //选择上这一天
                    checkItems[i] = true;
                }
            }

            StringBuffer selectedDays = new StringBuffer();
            String[] dayS = getResources().getStringArray(R.array.week_day_select);
            for (int i = 0; i < 7; i++) {
                if (checkItems[i]) {
                    // Every selected day name is followed by a dot, the last one included; with no
                    // bits set the text is empty.
                    selectedDays.append(dayS[i]).append(".");
                }
            }
            myViewBinding.tvRepeat.setText(selectedDays.toString());

        }
    }

    /**
     * Only the look changes here: an enabled switch gives darker titles and the next-arrow icons.
     * The click handlers check enable on their own.
     */
    public void refreshLayout(boolean isOpen) {
        if (isOpen) {
            myViewBinding.tvTimeTitle.setTextColor(getResources().getColor(R.color.black_00));
            myViewBinding.tvRepeatTitle.setTextColor(getResources().getColor(R.color.black_00));
            myViewBinding.ivTime.setImageResource(R.mipmap.icon_next);
            myViewBinding.ivRepeat.setImageResource(R.mipmap.icon_next);
        } else {
            myViewBinding.tvTimeTitle.setTextColor(getResources().getColor(R.color.black_33));
            myViewBinding.tvRepeatTitle.setTextColor(getResources().getColor(R.color.black_33));
            myViewBinding.ivTime.setImageResource(R.mipmap.icon_navgation);
            myViewBinding.ivRepeat.setImageResource(R.mipmap.icon_navgation);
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
            case R.id.ll_set_repeat:
                if (enable) {
                    // The dialog opens with the current week mask; on confirm, 0 maps to one-time
                    // mode 1 and any other mask maps to mode 2.
                    WeekDaySelectDialog weekDaySelectDialog = new WeekDaySelectDialog(week, new WeekDaySelectDialog.ClickListen() {
                        @Override
                        public void confirmClick(int weekDay) {
                            week = weekDay;
                            mode = weekDay == 0 ? 1 : 2;
                            refreshRepeat();
                        }

                        @Override
                        public void cancelClick() {

                        }

                    });
                    weekDaySelectDialog.showNow(getSupportFragmentManager(), "");


                }
                break;
            case R.id.ll_shutdown_time:
                if (enable) {
                    Date now = new Date();
                    // The picker starts at the current clock time, not at the saved shut time.
                    TimePickerDialog dialog = new TimePickerDialog(now.getHours(), now.getMinutes(), new TimePickerDialog.OnTimeChangeListener() {
                        @Override
                        public void onTimeChange(String hour, String min, String second, String innerSec) {
                            // Stored as "hour:min" because save rebuilds the hour and minute by
                            // splitting this cached string.
                            MMKVUtil.getInstance().putString("shut_time", hour + ":" + min);
                            myViewBinding.tvShutTime.setText(hour + ":" + min);
                        }
                    });
                    dialog.showNow(getSupportFragmentManager(), "");

                }
                break;
            case R.id.toolbar_right_tv:
                // Save reads the time from MMKV, not from the view; Integer.valueOf throws
                // NumberFormatException if either part is not a number.
                String shut_time = MMKVUtil.getInstance().getString("shut_time", "00:00");
                String[] times = shut_time.split(":");
                int hour = Integer.valueOf(times[0]);
                int min = Integer.valueOf(times[1]);

                if (enable) {
                    if (task != null) {
                        showLoadingDialog(true);
                        // With no existing task it sends "set" with an empty task id; otherwise it
                        // sends "modify" for the first task's id. The 1 here, like the 0 below, is
                        // the switch state, read back as getOpen() == 1.
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatShutdownTimeJson(task.size() == 0 ? "set" : "modify",
                                "poweroff", "", mode, 1, week, hour, min, task.size() == 0 ? "" : task.get(0).getTaskid()));

                    }
                } else {
                    // Turning the switch off with no task on the device sends nothing, because
                    // there is no task to disable.
                    if (task != null && task.size() != 0) {
                        showLoadingDialog(true);
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatShutdownTimeJson("modify",
                                "poweroff", "", mode, 0, week, hour, min, task.size() == 0 ? "" : task.get(0).getTaskid()));
                    }
                }
                break;
        }
    }
}
