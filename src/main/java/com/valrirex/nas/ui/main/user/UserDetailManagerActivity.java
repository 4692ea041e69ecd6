/*
 * Shows and edits one shared user of the current device. The user passed in the intent is drawn
 * first with cached disk figures; live per-user storage quotas are then requested over the TCP
 * client and applied when mHandler receives them. Switching host and deleting the user both go
 * through an SMS-code dialog: the presenter checks the code and calls getCodeFinish, which sends
 * the switch or unbind request, and deleteOrSwitchSuccess pushes a notice over TCP afterwards. The
 * two checkboxes send login-limit and outside-access changes, whose results come back through
 * presenter callbacks or handler messages 10009 and 10033.
 */
package com.valrirex.nas.ui.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.ShareUserBean;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityUserDetailManagerBinding;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.utils.SetTextViewDrawable;
import com.valrirex.nas.widget.ToastUtil;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailManagerActivity extends BaseActivity<ActivityUserDetailManagerBinding> implements UserContract.View, CompoundButton.OnCheckedChangeListener {
    private String from = "";
    /**
     * One field is shared by the switch-host and delete dialogs, so getSMScode and getCodeFinish
     * always act on whichever dialog was created last.
     */
    private NeedMessageCodeDialog messageCodeDialog;
    private UserPresenter userPresenter;
    /**
     * The user being managed comes from the "user" intent extra. Its otherLoginState is changed
     * locally by the login-limit checkbox and decides whether switching host is allowed.
     */
    private ShareUserBean userBean;

    @Override
    public ActivityUserDetailManagerBinding getViewBindingByBase(Bundle saveInstanceBundle) {
        return ActivityUserDetailManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void createdViewByBase(Bundle saveInstanceBundle) {
        initToolBar("", getStringByResId(R.string.device_user_manager));

        // The userPresenter field is only assigned in setPresenter, so the start call on the next
        // line depends on that callback having run during construction.
        new UserPresenter(this, this);
        userPresenter.start();
        JsonUtils.getInstance().setHandler(mHandler);
        from = getIntent().getStringExtra("from");
        userBean = (ShareUserBean) getIntent().getSerializableExtra("user");
        myViewBinding.tvUserNick.setText(userBean.getNick());
        myViewBinding.tvUserTime.setText(getString(R.string.user_bind_on, DateUtils.getTimeFormat(userBean.getBindTime(), "yyyy-MM-dd")));
        myViewBinding.tvSwitchHost.setOnClickListener(this);
        myViewBinding.tvSpaceManager.setOnClickListener(this);
        myViewBinding.btnDeleteUser.setOnClickListener(this);
        // The checked state is set before the listener is attached, so showing the stored state
        // here does not send a ban request.
        myViewBinding.cbLoginLimited.setChecked(userBean.getOtherLoginState() == 2);
        Glide.with(this).load(userBean.getIcon()).placeholder(R.mipmap.all_share_user).error(R.mipmap.all_share_user).into(myViewBinding.ivUserIcon);
        myViewBinding.tvLoginTime.setText(userBean.getLoginTime());
        myViewBinding.cbLoginLimited.setOnCheckedChangeListener(this);
        // Only one or two cached stores are drawn; with any other count, neither disk is filled
        // from the cache and disk 2 keeps its layout visibility.
        if (MyApplication.storeList.size() == 1) {
            myViewBinding.flContainerDisk2.setVisibility(View.GONE);
            showDisk1Info();
        } else if (MyApplication.storeList.size() == 2) {
            myViewBinding.flContainerDisk2.setVisibility(View.VISIBLE);
            showDisk1Info();
            showDisk2Info();
        }
        // Any online value above zero counts as online; the text, colour and left dot all follow
        // the same test.
        myViewBinding.tvOnline.setText(getString(userBean.getOnline() > 0 ? R.string.online : R.string.offline));
        myViewBinding.tvOnline.setTextColor(userBean.getOnline() > 0 ? getResources().getColor(R.color.green_success) : getResources().getColor(R.color.gray_sub_txt));
        SetTextViewDrawable.setLeftView(myViewBinding.tvOnline, userBean.getOnline() > 0 ? R.mipmap.green_point : R.mipmap.point_gray);
    }

    private void showDisk1Info() {
        if (MyApplication.storeList.size() == 0) {
            return;
        }
        myViewBinding.tvDiskIndex1.setText(MyApplication.storeList.get(0).getName());
        myViewBinding.tvDiskTotal1.setText(getString(R.string.space_total, MyApplication.storeList.get(0).getTotalSize()));
        myViewBinding.tvDiskUsed1.setText(MyApplication.storeList.get(0).getUsedSzie() + "(" + MyApplication.storeList.get(0).getUsedProcess() + "%)");
        myViewBinding.tvDiskMax1.setText(MyApplication.storeList.get(0).getTotalSize() + "(100%)");
    }

    private void showDisk2Info() {
        if (MyApplication.storeList.size() == 0) {
            return;
        }
        myViewBinding.tvDiskIndex2.setText(MyApplication.storeList.get(1).getName());
        myViewBinding.tvDiskTotal2.setText(getString(R.string.space_total, MyApplication.storeList.get(1).getTotalSize()));
        myViewBinding.tvDiskUsed2.setText(MyApplication.storeList.get(1).getUsedSzie() + "(" + MyApplication.storeList.get(1).getUsedProcess() + "%)");
        myViewBinding.tvDiskMax2.setText(MyApplication.storeList.get(1).getTotalSize() + "(100%)");
    }

    /**
     * 格式化字节长度为G
     */
    public String getTotalSize(long total) {
        float result;
        result = total * 1.0f / 1000.0f / 1000.0f / 1000.0f;
        DecimalFormat decimalFormat2 = new DecimalFormat("0.#");
        String send = decimalFormat2.format(result);
        return send + "G";
    }

    /**
     * 格式化字节长度，超过1000G时为T，否则为G
     */
    public String getTotalSize2(long total) {
        float result;
        int result2;
        // Whole gigabytes are truncated here and used only to choose the unit and compute the T
        // value.
        result2 = (int) (total / 1000 / 1000 / 1000);
        DecimalFormat decimalFormat2 = new DecimalFormat("0.#");

        // Strictly greater than 1000, so 1,000,000,000,000 bytes gives 1000 and is shown as
        // "1000G". 2,500,000,000,000 bytes gives 2500, shown as "2.5T".
        if (result2 > 1000) {
            result = result2 * 1.0f / 1000.0f;
            return decimalFormat2.format(result) + "T";
        } else {
            result = total * 1.0f / 1000.0f / 1000.0f / 1000.0f;
            return decimalFormat2.format(result) + "G";
        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        userPresenter = (UserPresenter) presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonUtils.getInstance().setHandler(mHandler);
        // Runs on first show and again after returning from UserMaxSpaceSetActivity, so the quota
        // figures are re-requested and the handler is re-registered each time. The reply is
        // handled as message 10008.
        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSetStoreSpaceJson("get_storage", userBean.getUuid(), null));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_switch_host: //切换Host
                // Switching host is only offered while login is not limited (state 1); the limit
                // checkbox sets state 2.
                if (userBean.getOtherLoginState() != 1) {
                    ToastUtil.showToastShort(getStringByResId(R.string.ban_switch_by_limit));
                    return;
                }
                String switch_host = getString(R.string.switch_host_tip, userBean.getNick());
                messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.switch_host_title), switch_host, new NeedMessageCodeDialog.ClickListen() {
                    @Override
                    public void cancelClick() {
                        messageCodeDialog.dismiss();
                    }

                    @Override
                    public void confirmClick() {
                        String code = messageCodeDialog.getMsgCode();
                        // Any code that is empty or not exactly six characters is rejected before
                        // the presenter is asked to check it.
                        if (TextUtils.isEmpty(code) || code.length() != 6) {
                            ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                            return;
                        }
                        //验证验证码是否正确
                        userPresenter.checkSMSCode(MyConstants.getUserInfo().getPhone(), code, "switch_host");
                    }
                });
                messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                        // The request tag is the verification path with the action name appended,
                        // so each action asks for its own code.
                        userPresenter.getSMSCode(MyConstants.getUserInfo().getPhone(), "/nas/client/verification/check/code" + "switch_host");
                    }
                });
                messageCodeDialog.showNow(getSupportFragmentManager(), "switch_host");
                break;
            case R.id.tv_space_manager: //用户空间管理
                Intent intent = new Intent(this, UserMaxSpaceSetActivity.class);
                intent.putExtra("user", userBean);
                startActivity(intent);
                break;
            case R.id.btn_delete_user: //删除用户
                String content = getString(R.string.delete_user_tip, userBean.getNick());
                messageCodeDialog = new NeedMessageCodeDialog(getStringByResId(R.string.delete_user_title), content, new NeedMessageCodeDialog.ClickListen() {
                    @Override
                    public void cancelClick() {
                        messageCodeDialog.dismiss();
                    }

                    @Override
                    public void confirmClick() {
                        String code = messageCodeDialog.getMsgCode();
                        if (TextUtils.isEmpty(code) || code.length() != 6) {
                            ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                            return;
                        }
                        //验证验证码是否正确
                        userPresenter.checkSMSCode(MyConstants.getUserInfo().getPhone(), code, "delete_user");
                    }
                });
                messageCodeDialog.setClickListenForEditView(new NeedMessageCodeDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                        userPresenter.getSMSCode(MyConstants.getUserInfo().getPhone(), "/nas/client/verification/check/code" + "delete_user");
                    }
                });
                messageCodeDialog.showNow(getSupportFragmentManager(), "delete_user");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_login_limited: //限制登录
                showLoadingDialog(true);
                // The server value is "2" for limited and "1" for allowed. The local state changes
                // at once, without waiting for the reply, so a later switch-host attempt sees the
                // new limit.
                userPresenter.banUserLoginDevice(MyApplication.currentDevID, userBean.getUuid(), isChecked ? "2" : "1");
                userBean.setOtherLoginState(isChecked ? 2 : 1);
                break;
            case R.id.cb_outside_space: //允许外面设备操作该user在此台设备中存储的数据
                // This listener is only attached when message 10033 arrives, so the checkbox sends
                // nothing before the server state has been loaded.
                showLoadingDialog(true);
                //去改变服务器状态
                TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOutSideDevOperation("set_extern", userBean.getUuid(), isChecked ? 1 : 0));
                // The TCP command uses 1/0, while the presenter uses "1" for allowed and "2" for
                // blocked.
                userPresenter.banUserOutsideDevice(MyApplication.currentDevID, userBean.getUuid(), isChecked ? "1" : "2");
                if (!isChecked) { //如果关闭外网访问，就同时关闭smb
                    // Only storage_open is cleared; the Samba settings command resends the current
                    // max, min and oplocks values with the service set to 0.
                    MyApplication.netServiceState.setStorage_open(0);
                    TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatSMBAdvanceCmd("Samba", "settings", 0, MyApplication.netServiceState.getSmbMax(), MyApplication.netServiceState.getSmbMin(), MyApplication.netServiceState.getOplocks_open()));
                }
                break;
        }
    }

    //验证码校验完成
    @Override
    public void getCodeFinish(String successFlag) {
        showLoadingDialog(false);
        // On a failed check the dialog stays open so the code can be entered again.
        if ("failed".equals(successFlag)) {
            return;
        }
        messageCodeDialog.dismiss();
        // Any flag other than "failed" or "switch_host" is treated as deleting the user.
        if ("switch_host".equals(successFlag)) {
            // The limit is checked again because the checkbox may have changed the state while the
            // dialog was open.
            if (userBean.getOtherLoginState() != 1) {
                ToastUtil.showToastShort(getStringByResId(R.string.ban_switch_by_limit));
                return;
            }
            //请求服务器切换
            userPresenter.switchDeviceHost(MMKVUtil.getInstance().getString("device_id", ""), userBean.getUuid());
        } else {
            //删除用户
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formtUnbindJsonCommon(userBean.getUuid(), 1));
            userPresenter.unbindSubUser(MMKVUtil.getInstance().getString("device_id", ""), userBean.getUuid());
        }
    }

    @Override
    public void getSMScode() {
        // Runs after an SMS code has been requested and starts the resend countdown on the dialog
        // that is currently open.
        messageCodeDialog.startCountDown();
    }

    @Override
    public void deleteOrSwitchSuccess(String from) {
        showLoadingDialog(false);
        if ("switch_host".equals(from)) { //切换host
            myViewBinding.llMine.setVisibility(View.GONE);
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("switch_host", userBean.getUuid()));
            // The firstEnter flag is set on MyApplication only after a successful host switch.
            MyApplication.firstEnter = true;
        } else if ("set_finish".equals(from)) {
            ToastUtil.showToastShort(getStringByResId(R.string.create_success));
        } else if ("ban_login".equals(from) || "ban_usb".equals(from)) {
            ToastUtil.showToastShort(getStringByResId(R.string.create_success));
            // The action name itself is pushed, so the notice matches whichever ban was applied.
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson(from, userBean.getUuid()));
        } else {
            //删除用户
            TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatMsgPushJson("delete_user", userBean.getUuid()));
            // The user no longer exists, so the screen closes once the push is sent.
            finish();
        }
    }

    /**
     * Created on the main looper, so every case can update views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10008: //获取用户的空间设置
                    String resultJson = (String) msg.obj;
                    // An empty reply does nothing, not even the follow-up get_extern request.
                    if (!TextUtils.isEmpty(resultJson)) {
                        try {
                            DecimalFormat decimalFormat = new DecimalFormat("0.#");
                            JSONObject object = new JSONObject(resultJson);
                            if (!object.has("list")) {
                                // Returning here also skips the get_extern request below.
                                return;
                            }
                            JSONArray array = object.getJSONArray("list");
                            for (int index = 0; index < array.length(); index++) {
                                JSONObject itemObj = array.getJSONObject(index);
                                long disk_size = itemObj.getLong("disk_size");
                                long total_size = itemObj.getLong("total_size");
                                long use_size = itemObj.getLong("use_size");
                                // Only the first two list entries are shown; further disks are
                                // ignored.
                                if (index == 0) {
                                    // Used is a share of the user's quota, and the quota is a
                                    // share of the disk. For example, use 250e9, total 500e9 and
                                    // disk 1e12 give "250G(50%)" and "500G(50%)", and the total
                                    // shows "1000G".
                                    myViewBinding.tvDiskUsed1.setText(getTotalSize(use_size) + "(" + decimalFormat.format(use_size * 100 * 1.0f / total_size) + "%)");
                                    myViewBinding.tvDiskMax1.setText(getTotalSize(total_size) + "(" + decimalFormat.format(total_size * 100 * 1.0f / disk_size) + "%)");
                                    myViewBinding.tvDiskTotal1.setText(getString(R.string.space_total, getTotalSize2(disk_size)));
                                } else if (index == 1) {
                                    myViewBinding.tvDiskUsed2.setText(getTotalSize(use_size) + "(" + decimalFormat.format(use_size * 100 * 1.0f / total_size) + "%)");
                                    myViewBinding.tvDiskMax2.setText(getTotalSize(total_size) + "(" + decimalFormat.format(total_size * 100 * 1.0f / disk_size) + "%)");
                                    myViewBinding.tvDiskTotal2.setText(getString(R.string.space_total, getTotalSize2(disk_size)));
                                }
                            }
                        } catch (JSONException e) {
                            LogUtil.showLog("tcp", "==json parse error==" + e.toString());
                        }
                        //send get_extern
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatOutSideDevOperation("get_extern", userBean.getUuid(), 0));
                    }
                    break;
                case 10033: //是否允许外网访问此用户的空间
                    showLoadingDialog(false);
                    // The listener is detached while syncing to the server state so that
                    // setChecked does not trigger onCheckedChanged and resend the change.
                    myViewBinding.cbOutsideSpace.setOnCheckedChangeListener(null);
                    myViewBinding.cbOutsideSpace.setChecked(msg.arg1 == 1);
                    myViewBinding.cbOutsideSpace.setOnCheckedChangeListener(UserDetailManagerActivity.this);
                    break;
                case 10009: //操作完成
                    showLoadingDialog(false);
                    // Any result other than "operate_success", including null, is shown as a
                    // failure.
                    if ("operate_success".equals((String) msg.obj)) {
                        ToastUtil.showToastShort(getString(R.string.create_success));
                    } else {
                        ToastUtil.showToastShort(getString(R.string.create_fail));
                    }
                    break;
            }
        }
    };
}
