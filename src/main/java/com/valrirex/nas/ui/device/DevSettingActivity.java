/*
 * Device settings screen offering network setup, power policy, factory reset and unbinding.
 * Factory reset sends reset_factory over TCP. After a fixed 50 s wait it clears the stored device
 * binding, stops the P2P tunnel and TCP client, and returns to MyDeviceActivity. Unbinding takes
 * two steps: getSMSCode requests a code and keeps its value in receiveCode, then the dialog's
 * confirm checks the typed code against it and asks userPresenter to unbind. On success
 * deleteOrSwitchSuccess wipes login and device data and opens LoginActivity, while mHandler
 * reports the outcome of what 10009 replies.
 */
package com.valrirex.nas.ui.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valrirex.nas.R;
import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.base.net.BaseApiResultData;
import com.valrirex.nas.base.ui.BaseActivity;
import com.valrirex.nas.bean.PhoneStateEvent;
import com.valrirex.nas.constans.MyConstants;
import com.valrirex.nas.databinding.ActivityDevSettingBinding;
import com.valrirex.nas.net.ApiImp;
import com.valrirex.nas.net.ErrorResponse;
import com.valrirex.nas.net.IApiSubscriberCallBack;
import com.valrirex.nas.briletor.JsonUtils;
import com.valrirex.nas.briletor.P2PUitil;
import com.valrirex.nas.briletor.TcpClient;
import com.valrirex.nas.ui.login.LoginActivity;
import com.valrirex.nas.ui.main.user.UserContract;
import com.valrirex.nas.ui.main.user.UserPresenter;
import com.valrirex.nas.utils.LogUtil;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.widget.ToastUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置页面
 */

public class DevSettingActivity extends BaseActivity<ActivityDevSettingBinding> implements UserContract.View {

    /**
     * Kept in a field because the SMS and presenter callbacks start its countdown after it is
     * shown.
     */
    private UnbindDialog unbindDialog;
    /**
     * Assigned only in setPresenter, never from the constructor call in createdViewByBase.
     */
    private UserPresenter userPresenter;
    /**
     * Holds the code returned with the SMS response. It starts empty, so no six-character entry
     * can match before a code has been received.
     */
    private String receiveCode = "";
    private String msgCode;

    @Override
    public ActivityDevSettingBinding getViewBindingByBase(Bundle savedInstanceState) {
        return ActivityDevSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The new presenter is not stored here. The start() call on the next line relies on
        // setPresenter having run during construction.
        new UserPresenter(this, this);
        userPresenter.start();
        JsonUtils.getInstance().setHandler(mHandler);
        initToolBar("", getStringByResId(R.string.dev_set_title));
        myViewBinding.llNetSet.setOnClickListener(this);
        myViewBinding.llDevPower.setOnClickListener(this);
        myViewBinding.llDevReset.setOnClickListener(this);
        myViewBinding.llDevUnbind.setOnClickListener(this);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_net_set:
                redirectActivity(DevNetSetActivity.class);
                break;
            case R.id.ll_dev_power://电源策略
                redirectActivity(DevicePowerActivity.class);
                break;
            case R.id.ll_dev_reset:
                // Confirmation is required before the reset command is sent; cancel does nothing.
                new MessageDialog(getStringByResId(R.string.reset_title), getStringByResId(R.string.reset_tip), new MessageDialog.ClickListen() {
                    @Override
                    public void confirmClick() {
                        showLoadingDialog(true, getStringByResId(R.string.reset_loading));
                        TcpClient.getInstance().sendMessage(JsonUtils.getInstance().formatPowerJson("reset_factory"));
                        // The reply is not awaited. After 50 s the local binding is cleared
                        // whatever the device answered, and the loading dialog stays up until
                        // then.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog(false);
                                ToastUtil.showToastShort(getString(R.string.reset_finish_tip));
                                // Clears the same device keys as deleteOrSwitchSuccess, so both
                                // paths leave the app unbound.
                                MMKVUtil.getInstance().putString("device_id", "");
                                MMKVUtil.getInstance().putString("device_nick", "");
                                MMKVUtil.getInstance().putString("p2p_id", "");
                                MMKVUtil.getInstance().putBoolean("hasbind", false);
                                P2PUitil.getInstance().TunnelStop();
                                TcpClient.getInstance().stop();
                                // Tells screens listening for finish_main to close before the
                                // device list opens.
                                EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
                                redirectActivity(MyDeviceActivity.class);
                                finish();
                            }
                        }, 50 * 1000);
                    }

                    @Override
                    public void cancelClick() {

                    }
                }).showNow(getSupportFragmentManager(), "");
                break;
            case R.id.ll_dev_unbind:
                unbindDialog = new UnbindDialog(getStringByResId(R.string.device_unbind), getStringByResId(R.string.device_unbind_tip), new UnbindDialog.ClickListen() {
                    @Override
                    public void cancelClick() {
                        unbindDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(String selectPosition) {
                        msgCode = unbindDialog.getMsgCode();
                        // Rejects the entry unless it is exactly six characters and equals the
                        // code received with the SMS response. The dialog stays open so the user
                        // can try again.
                        if (TextUtils.isEmpty(msgCode) || msgCode.length() != 6 || !receiveCode.equals(msgCode)) {
                            ToastUtil.showToastShort(getStringByResId(R.string.code_format_error));
                            return;
                        }
                        // Maps the dialog choice to the unbind operation type: normal is 2, delete
                        // is 1 and save is 0. Any other value also falls back to 0.
                        int opereType = 0;
                        switch (selectPosition) {
                            case "normal":
                                opereType = 2;
                                break;
                            case "delete":
                                opereType = 1;
                                break;
                            case "save":
                                opereType = 0;
                                break;
                        }
                        unbindDialog.dismiss();
                        //解绑
                        userPresenter.unbindDevice(MyApplication.currentDevID, msgCode, opereType);
                    }
                });
                // The dialog's send-code action requests an SMS to the logged-in user's phone.
                unbindDialog.setClickListenForEditView(new UnbindDialog.ClickListenForEditView() {
                    @Override
                    public void confirmClick() {
                        getSMSCode(MyConstants.getUserInfo().getPhone());
                    }
                });
                unbindDialog.showNow(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Requests an SMS code for tel, passing the unbinding endpoint path with it. The request is
     * tied to the activity and ends on DESTROY.
     */
    public void getSMSCode(String tel) {
        showLoadingDialog(true);
        ApiImp.getInstanceByBusiness().getSMSCode(tel, "/nas/client/device/user/unbinding", this,
                bindUntilEvent(ActivityEvent.DESTROY), new IApiSubscriberCallBack<BaseApiResultData<Object>>() {
                    @Override
                    public void onCompleted() {
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // Only shows the server's message to the user.
                        ToastUtil.showToastShort(response.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<Object> tData) {
                        ToastUtil.showToastShort(MyApplication.getContext().getString(R.string.msg_send_success));
                        // Starts the resend countdown and stores data.code in receiveCode for the
                        // check in confirmClick. If the body lacks that field, receiveCode keeps
                        // its previous value.
                        unbindDialog.startCountDown();
                        try {
                            JSONObject json = new JSONObject(tData.toString());
                            String code = json.getJSONObject("data").getString("code");
                            receiveCode = code;
                        } catch (JSONException e) {
                            LogUtil.showLog("chw", "==get sms code==" + e.toString());
                        }
                    }
                });
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 10009 results are handled.
            if (msg.what == 10009) {
                showLoadingDialog(false);
                String result = (String) msg.obj;
                // Any of the three success results shows the finish toast and opens the device
                // list. operate_fail shows a generic failure, and any other text is shown to the
                // user as is.
                if ("create_success".equals(result) || "operate_success".equals(result) || "recycle_success".equals(result)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.reset_finish_tip));
                    redirectActivity(MyDeviceActivity.class);
                } else if ("operate_fail".equals(result)) {
                    ToastUtil.showToastShort(getString(R.string.create_fail));
                } else {
                    ToastUtil.showToastShort(result);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        userPresenter = (UserPresenter) presenter;
    }

    /**
     * Presenter callback after an SMS code is sent; starts the dialog's resend countdown.
     */
    @Override
    public void getSMScode() {
        unbindDialog.startCountDown();
    }

    @Override
    public void getCodeFinish(String userJson) {

    }

    @Override
    public void deleteOrSwitchSuccess(String userId) {
        // Acts only for the unbind_device result; any other id is ignored on this screen.
        if ("unbind_device".equals(userId)) {
            ToastUtil.showToastShort(getStringByResId(R.string.device_unbind_success));
            // Clears the session token and the stored user and login data so the app starts logged
            // out.
            MyConstants.token = "";
            MMKVUtil.getInstance().putString("User_Info_Key", "");
            MyConstants.loginOut();
            MMKVUtil.getInstance().putString("login_user", "");
            MMKVUtil.getInstance().putString("Token_KEY", "");
            MMKVUtil.getInstance().putString("Refresh_Token_KEY", "");
            //清除设备缓存数据
            MMKVUtil.getInstance().putString("device_id", "");
            MMKVUtil.getInstance().putString("device_nick", "");
            MMKVUtil.getInstance().putString("p2p_id", "");
            MMKVUtil.getInstance().putBoolean("hasbind", false);
            // Tears down the device connections, closes screens listening for finish_main and
            // returns to login.
            P2PUitil.getInstance().TunnelStop();
            TcpClient.getInstance().stop();
            EventBus.getDefault().post(new PhoneStateEvent("finish_main", ""));
            redirectActivity(LoginActivity.class);
            finish();
        }
    }
}
