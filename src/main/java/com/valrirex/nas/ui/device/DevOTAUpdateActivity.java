/*
 * Drives the device firmware update screen through the shared TCP client, with device replies
 * arriving on a main-thread handler that is registered with JsonUtils and dispatched by message
 * code. On create it sends "get"; the 10021 reply fills version and release info, wires the
 * auto-upgrade switch, then sends "check". The update button either starts a download or, once
 * dowonloadFinish is set, sends "upgrade_now". While downloading, each 10016 reply updates the
 * progress bar and may schedule a local 10011 message that polls "progress" again one second
 * later. The static MyApplication.otaOnDownLoading flag makes a resumed screen re-send "download",
 * and 10038 replies offer local OTA or image updates from a disk path.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.databinding.ActivityDevOtaupdateBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.CommonConfirmDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class DevOTAUpdateActivity extends BaseActivity<ActivityDevOtaupdateBinding> {

    /**
     * Set when the device reports upgrade_step 3. It switches the update button from requesting a
     * download to requesting the upgrade, and is cleared once "upgrade_now" is sent.
     */
    private boolean dowonloadFinish = false;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10009:
                    showLoadingDialog(false);
                    String content = (String) msg.obj;
                    // The two known result strings map to localized toasts; any other content,
                    // including null, is shown as it came.
                    if ("operate_success".equals(content)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else if ("operate_fail".equals(content)) {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    } else {
                        ToastUtil.showToastShort(content);
                    }
                    break;
                case 10021:
                    showLoadingDialog(false);
                    String version = (String) msg.obj;
                    if (!TextUtils.isEmpty(version)) {
                        try {
                            JSONObject jsonObject = new JSONObject(version);
                            String cur_version = jsonObject.getString("cur_version");
                            String online_version = jsonObject.getString("online_version");
                            // Only has_new == 1 shows the update button and the release fields;
                            // any other value hides them.
                            int has_new = jsonObject.getInt("has_new");
                            myViewBinding.tvCurrentVersion.setText(getString(R.string.dev_ota_version, cur_version));
                            myViewBinding.tvCurrentNew.setText(has_new == 1 ? getString(R.string.dev_ota_version_hasnew, online_version) : getString(R.string.dev_ota_version_newest));
                            myViewBinding.tvDoUpdate.setVisibility(has_new == 1 ? View.VISIBLE : View.GONE);
                            myViewBinding.tvPublishTime.setVisibility(has_new == 1 ? View.VISIBLE : View.GONE);
                            myViewBinding.tvPublishVer.setVisibility(has_new == 1 ? View.VISIBLE : View.GONE);
                            myViewBinding.contentTitle.setVisibility(has_new == 1 ? View.VISIBLE : View.GONE);
                            myViewBinding.tvUpdateContent.setVisibility(has_new == 1 ? View.VISIBLE : View.GONE);
                            int auto_upgrade = jsonObject.getInt("auto_upgrade");
                            myViewBinding.cbAutoUpdate.setChecked(auto_upgrade == 1);
                            // Attached after setChecked above, so applying the first reply's value
                            // does not send a save request; each later toggle sends auto_upgrade
                            // as 1 or 0 and shows the saving dialog.
                            myViewBinding.cbAutoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    showLoadingDialog(true, getString(R.string.on_save));
                                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("auto_upgrade", isChecked ? 1 : 0));
                                }
                            });
                            if (has_new == 1) {
                                // upgrade_time arrives in seconds and is scaled to milliseconds
                                // for formatting; for example, 1 becomes 1000.
                                long upgrade_time = jsonObject.getLong("upgrade_time");
                                myViewBinding.tvPublishTime.setText(DateUtils.getTimeFormat(upgrade_time * 1000, "yyyy-MM-dd HH:mm:ss"));
                                myViewBinding.tvPublishVer.setText(getString(R.string.dev_ota_update_version, online_version));
                                String version_msg = jsonObject.getString("version_msg");
                                myViewBinding.tvUpdateContent.setText(version_msg);
                            }
                            // upgrade_step is optional here. Only step 3 is acted on, and it
                            // changes just the button text; the button's visibility still follows
                            // has_new.
                            if (jsonObject.has("upgrade_step")) {
                                int upgrade_step = jsonObject.getInt("upgrade_step");//3下载完成
                                if (upgrade_step == 3) {
                                    dowonloadFinish = true;
                                    myViewBinding.tvDoUpdate.setText(getString(R.string.dev_img_down_finish));
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure skips the remaining fields, but the "check" request
                            // below still goes out because it sits outside the try.
                            e.printStackTrace();
                        }
                        // Sent after every non-empty 10021 reply.
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("check", 0));
                    }
                    break;
                case 10016:
                    String progress = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(progress);
                        long all_size = jsonObject.getLong("all_size");
                        long cur_size = jsonObject.getLong("cur_size");
                        // Zero or negative sizes skip the update, which avoids dividing by zero.
                        // The multiply happens in long before the cast; for example, cur_size 512
                        // and all_size 2048 gives 51200 / 2048 = 25.
                        if (cur_size > 0 && all_size > 0) {
                            int pro = (int) (cur_size * 100 / all_size);
                            myViewBinding.tvProgress.setText(getString(R.string.on_download_progress, pro + "%"));
                            // Past 70% the label turns white; nothing on this screen sets it back.
                            if (pro > 70) {
                                myViewBinding.tvProgress.setTextColor(getResources().getColor(R.color.white));
                            }
                            myViewBinding.sbUpdate.setProgress(pro);
                        }
                        int upgrade_step = jsonObject.getInt("upgrade_step");//2下载新版本中，3下载完成
                        // Steps 2 and 7 keep polling through 10011 one second later. Step 3 and
                        // any other step schedule nothing, so polling stops unless another
                        // progress reply arrives.
                        if (upgrade_step == 2) {
                            mHandler.sendEmptyMessageDelayed(10011, 1000);
                        } else if (upgrade_step == 3) {
                            dowonloadFinish = true;
                            myViewBinding.tvDoUpdate.setVisibility(View.VISIBLE);
                            myViewBinding.tvDoUpdate.setEnabled(true);
                            myViewBinding.flProgress.setVisibility(View.GONE);
                            myViewBinding.tvDoUpdate.setText(getString(R.string.dev_reboot_now));
                        } else if (upgrade_step == 7) {
                            mHandler.sendEmptyMessageDelayed(10011, 1000);
                            myViewBinding.tvDoUpdate.setVisibility(View.VISIBLE);
                            myViewBinding.tvDoUpdate.setEnabled(false);
                            myViewBinding.flProgress.setVisibility(View.GONE);
                            myViewBinding.tvDoUpdate.setText(getString(R.string.dev_img_check));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10011:
                    // The 10011 message is posted only by this handler; it asks the device for
                    // progress, and that reply comes back as 10016.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("progress", 0));
                    break;
                case 10038:
                    String json = (String) msg.obj;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // update_ota is checked first. If both keys are present, only
                            // update_ota is considered, even when its value is not 1.
                            if (jsonObject.has("update_ota")) {
                                int update_ota = jsonObject.getInt("update_ota");
                                if (update_ota == 1) {
                                    String disk = jsonObject.getString("disk");
                                    String path = jsonObject.getString("path");
                                    localUpdate(1, disk, path);
                                }
                            } else if (jsonObject.has("update_img")) {
                                int update_img = jsonObject.getInt("update_img");
                                if (update_img == 1) {
                                    String disk = jsonObject.getString("disk");
                                    String path = jsonObject.getString("path");
                                    localUpdate(2, disk, path);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Type 1 sends "update_ota" and any other type sends "update_img". On confirm, the loading
     * dialog is hidden after 5 seconds by the timer alone, whatever the device replies.
     */
    private void localUpdate(int type, String disk, String path) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(new CommonConfirmDialog.DialogListen() {
            @Override
            public void onConfirmClick() {

                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonUpdate(type == 1 ? "update_ota" : "update_img", disk, path));
                showLoadingDialog(true, getString(R.string.dev_reboot_time));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                    }
                }, 5000);
            }
        }, getString(R.string.tip), getString(type == 1 ? R.string.dev_ota_checked : R.string.dev_update_checked));
        dialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public ActivityDevOtaupdateBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevOtaupdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.dev_ota_update));
        myViewBinding.tvDoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are cleared before "upgrade_now" is sent, so a resume after this
                // point does not re-send "download".
                if (dowonloadFinish) {
                    showLoadingDialog(true, getString(R.string.dev_reboot_time));
                    dowonloadFinish = false;
                    MyApplication.otaOnDownLoading = false;
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("upgrade_now", 0));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog(false);
                        }
                    }, 5000);
                } else {
                    // The seek bar is disabled so the user cannot drag it; it is only moved by
                    // 10016 replies. otaOnDownLoading lets onResume repeat this request later.
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("download", 0));
                    myViewBinding.tvDoUpdate.setVisibility(View.GONE);
                    myViewBinding.flProgress.setVisibility(View.VISIBLE);
                    myViewBinding.sbUpdate.setEnabled(false);
                    myViewBinding.tvProgress.setText(getString(R.string.on_download_progress, "0%"));
                    MyApplication.otaOnDownLoading = true;
                }
            }
        });
        // Defaults shown until the 10021 reply replaces them.
        myViewBinding.tvCurrentVersion.setText(getString(R.string.dev_ota_version, "V1.0.0"));
        myViewBinding.tvCurrentNew.setText(getString(R.string.dev_ota_version_newest));
        myViewBinding.tvDoUpdate.setVisibility(View.GONE);
        myViewBinding.tvPublishTime.setVisibility(View.GONE);
        myViewBinding.tvPublishVer.setVisibility(View.GONE);
        myViewBinding.tvUpdateContent.setVisibility(View.GONE);
        myViewBinding.contentTitle.setVisibility(View.GONE);
        // Registered before "get" is sent so that the reply reaches this handler.
        JsonUtils.getInstance().setHandler(mHandler);
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("get", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static and outlives this activity, so it stays set from the download click
        // until "upgrade_now" is requested.
        if (MyApplication.otaOnDownLoading) {
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtVersionJsonCommon("download", 0));
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * Queries the HTTP API using the device id and nickname stored in MMKV, with fixed fallbacks
     * when they are absent. The subscription is bound to this activity's DESTROY event.
     */
    private void checkAppVersion() {
        String deviceId = MMKVUtil.getInstance().getString("device_id", "JLINK000001");
        String deviceNick = MMKVUtil.getInstance().getString("device_nick", "JNS-201");
        ApiImp.getInstanceByBusiness().DeviceUpdate(deviceId, deviceNick, this, bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData<Object> o) {
                LogUtil.showLog("chw", "==device version check==" + o.toString());
                try {
                    // The result is re-parsed from its toString() form and must contain a "data"
                    // object holding "versionName" and "comment"; any failure is only logged.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    JSONObject json = jsonObject.getJSONObject("data");
                    // The time shown is the phone's current time when the reply arrives, not a
                    // value taken from the response.
                    myViewBinding.tvPublishTime.setText(getString(R.string.dev_ota_update_version_time, DateUtils.getTimeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                    myViewBinding.tvPublishVer.setText(getString(R.string.dev_ota_update_version, json.getString("versionName")));
                    myViewBinding.tvUpdateContent.setText(json.getString("comment"));
                    myViewBinding.tvCurrentVersion.setText(getString(R.string.dev_ota_version_hasnew, json.getString("versionName")));
                } catch (JSONException e) {
                    LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                }
            }

            @Override
            public void onError(ErrorResponse responeThrowable) {

            }
        });
    }
}
